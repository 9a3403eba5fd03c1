/*
 * Passes the variety top reply to the view's onTopLoaded through the loader's weak reference,
 * along with the requestFocus flag from when the load started. A failure is reported as null. The
 * view then sends the result back through the loader's deliverTop, which completes the top-section
 * path.
 */
package com.tv.wellavex.ui.main.variety.data;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.variety.VarietyDataListener;

final class VarietyTopCallback extends HttpCallback<MainPageCommonTopData> {
    private VarietyDataLoader loader;
    private boolean requestFocus;

    VarietyTopCallback(VarietyDataLoader loader,boolean requestFocus){
        this.loader = loader;
        this.requestFocus = requestFocus;
    }


    @Override
    public void onSuccess(MainPageCommonTopData object) {
        MainPageCommonTopData topData = object;
        VarietyDataListener viewRef = (VarietyDataListener) this.loader.viewRef.get();
        if (viewRef != null) {
            viewRef.onTopLoaded(topData, requestFocus);
        }
    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(Exception exception) {
        VarietyDataListener viewRef = (VarietyDataListener) this.loader.viewRef.get();
        if (viewRef != null) {
            // A null top result skips the section update in onTopRefreshed, but the empty-state
            // check still runs.
            viewRef.onTopLoaded((MainPageCommonTopData) null, requestFocus);
        }
    }
}
