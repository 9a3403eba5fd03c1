/*
 * Hands top-data results to the loader's weakly held listener via onTopData, together with the
 * requestMore flag chosen when the request was made. Errors arrive as a null result with the same
 * flag, a collected listener means the result is dropped, and onResponse does nothing. It calls
 * onTopData directly, not the loader's onTopLoaded.
 */
package com.tv.wellavex.ui.main.hometeleplay;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.page.MainPageDataListener;

final class TopDataCallback extends HttpCallback<MainPageCommonTopData> {
    private TeleplayDataLoader owner;
    private boolean requestMore;

    TopDataCallback(TeleplayDataLoader teleplayDataLoader, boolean requestMore) {
        owner = teleplayDataLoader;
        this.requestMore = requestMore;
    }

    @Override
    public void onSuccess(MainPageCommonTopData obj) {
        MainPageCommonTopData dataList = obj;
        MainPageDataListener dataListener = owner.viewRef.get();
        if (dataListener != null) {
            dataListener.onTopData(dataList, requestMore);
        }
    }

    @Override
    public void onFailure(Exception e) {
        MainPageDataListener dataListener = owner.viewRef.get();
        if (dataListener != null) {
            dataListener.onTopData((MainPageCommonTopData) null, requestMore);
        }
    }

    @Override
    public void onResponse(String response) {
    }
}
