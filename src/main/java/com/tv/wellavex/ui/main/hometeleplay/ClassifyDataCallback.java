/*
 * Delivers the result of a classify request to the listener held weakly by TeleplayDataLoader,
 * passing along the requestMore flag fixed when the callback was made. A failure is reported as a
 * null result with the same flag, and if the listener has already been collected the result is
 * dropped. The raw onResponse hook does nothing.
 */
package com.tv.wellavex.ui.main.hometeleplay;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.page.MainPageDataListener;

final class ClassifyDataCallback extends HttpCallback<MainPageCommonClassifyData> {
    private TeleplayDataLoader owner;
    private boolean requestMore;

    ClassifyDataCallback(TeleplayDataLoader teleplayDataLoader, boolean requestMore) {
        owner = teleplayDataLoader;
        this.requestMore = requestMore;
    }

    @Override
    public void onSuccess(MainPageCommonClassifyData obj) {
        MainPageCommonClassifyData dataList = obj;
        MainPageDataListener dataListener = owner.viewRef.get();
        if (dataListener != null) {
            dataListener.onClassifyData(dataList, requestMore);
        }
    }

    @Override
    public void onFailure(Exception e) {
        MainPageDataListener dataListener = owner.viewRef.get();
        if (dataListener != null) {
            dataListener.onClassifyData((MainPageCommonClassifyData) null, requestMore);
        }
    }

    @Override
    public void onResponse(String response) {
    }
}
