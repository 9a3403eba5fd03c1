/*
 * Passes the variety extra-rows reply to the view through the loader's weak reference, along with
 * the requestFocus flag captured when the request started. Success forwards the reply unchecked,
 * and failure forwards null, so the view both validates the rows and refreshes its empty state.
 */
package com.tv.wellavex.ui.main.variety.data;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.variety.VarietyDataListener;

final class VarietyExtraCallback extends HttpCallback<MainPageCommonExtraData> {
    private VarietyDataLoader loader;
    private boolean requestFocus;

    VarietyExtraCallback(VarietyDataLoader loader,boolean requestFocus){
        this.loader = loader;
        this.requestFocus =requestFocus;
    }

    @Override
    public void onSuccess(MainPageCommonExtraData object) {
        MainPageCommonExtraData extraData = object;
        VarietyDataListener viewRef = (VarietyDataListener) this.loader.viewRef.get();
        if (viewRef != null) {
            viewRef.onExtraLoaded(extraData, requestFocus);
        }
    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(Exception exception) {
        VarietyDataListener viewRef = (VarietyDataListener) this.loader.viewRef.get();
        if (viewRef != null) {
            // Null stands for failure here; the view skips the section but still decides whether
            // to show the error layout.
            viewRef.onExtraLoaded((MainPageCommonExtraData) null, requestFocus);
        }
    }
}
