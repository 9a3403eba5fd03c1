/*
 * Routes the extra-data response to the loader's weakly held listener through onExtraData, tagged
 * with the requestMore flag captured at creation. On failure the listener gets null instead of
 * data, so it must handle a missing result; nothing is delivered once the listener is gone, and
 * the raw response hook is left empty.
 */
package com.tv.wellavex.ui.main.hometeleplay;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.page.MainPageDataListener;

final class ExtraDataCallback extends HttpCallback<MainPageCommonExtraData> {
    private TeleplayDataLoader owner;
    private boolean requestMore;

    ExtraDataCallback(TeleplayDataLoader teleplayDataLoader, boolean requestMore) {
        owner = teleplayDataLoader;
        this.requestMore = requestMore;
    }

    @Override
    public void onSuccess(MainPageCommonExtraData obj) {
        MainPageCommonExtraData dataList = obj;
        MainPageDataListener dataListener = owner.viewRef.get();
        if (dataListener != null) {
            dataListener.onExtraData(dataList, requestMore);
        }
    }

    @Override
    public void onFailure(Exception e) {
        MainPageDataListener dataListener = owner.viewRef.get();
        if (dataListener != null) {
            dataListener.onExtraData((MainPageCommonExtraData) null, requestMore);
        }
    }

    @Override
    public void onResponse(String response) {
    }
}
