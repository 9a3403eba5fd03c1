/*
 * Starts the three variety requests and holds the view weakly, so pending requests do not keep it
 * alive. Each request sends its own fixed string argument and a callback that carries the
 * requestFocus flag, and the callbacks read viewRef directly. deliverTop is the second step of the
 * top-section path: the view hands the top result back here, and it is forwarded to
 * onTopRefreshed.
 */
package com.tv.wellavex.ui.main.variety.data;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.variety.VarietyDataListener;

import java.lang.ref.WeakReference;

public final class VarietyDataLoader {

    WeakReference<VarietyDataListener> viewRef;

    public VarietyDataLoader(VarietyDataListener viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
    }

    public void loadTop(boolean requestFocus) {
        ApiRequests.getVarietyTopList("HomeVarietyData_Top", new VarietyTopCallback(this,requestFocus));
    }

    public void deliverTop(MainPageCommonTopData topData, boolean requestFocus) {
        // If the view has been collected, the top data is dropped.
        VarietyDataListener listener = this.viewRef.get();
        if (listener != null) {
            listener.onTopRefreshed(topData, requestFocus);
        }

    }

    public void loadClassify(boolean requestFocus) {
        ApiRequests.getVarietyClassify("HomeVarietyData_Classify",
                new VarietyClassifyCallback(this,requestFocus));
    }

    public void loadExtra(boolean requestFocus) {
        ApiRequests.getVarietyExtraList("HomeVarietyData_Extra", new VarietyExtraCallback(this,requestFocus));
    }
}
