/*
 * Passes the variety classify reply to the view through the loader's weak reference, together with
 * the requestFocus flag captured when the request started. Success passes the reply without
 * checks, and failure passes null, so the view's own checks decide what is shown and its
 * empty-state update runs either way.
 */
package com.tv.wellavex.ui.main.variety.data;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.variety.VarietyDataListener;

final class VarietyClassifyCallback extends HttpCallback<MainPageCommonClassifyData> {
    private VarietyDataLoader loader;
    private boolean requestFocus;

    VarietyClassifyCallback(VarietyDataLoader loader,boolean requestFocus){
        this.loader = loader;
        this.requestFocus =requestFocus;
    }

    @Override
    public void onSuccess(MainPageCommonClassifyData object) {
        MainPageCommonClassifyData classifyData = object;
        VarietyDataListener viewRef = (VarietyDataListener) this.loader.viewRef.get();
        if (viewRef != null) {
            viewRef.onClassifyLoaded(classifyData, requestFocus);
        }
    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(Exception exception) {
        VarietyDataListener viewRef = (VarietyDataListener) this.loader.viewRef.get();
        if (viewRef != null) {
            // Reporting failure as null, instead of dropping it, lets the view show its error
            // layout once no section has data.
            viewRef.onClassifyLoaded((MainPageCommonClassifyData) null, requestFocus);
        }
    }
}
