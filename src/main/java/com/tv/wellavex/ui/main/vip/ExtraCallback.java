/*
 * Handles the VIP extra-rows response for VipDataLoader.loadExtra: usable rows are pruned, flagged
 * VIP and passed to onExtraLoaded. With a listener present, empty data sets the loader's
 * extraLoaded flag and goes to onError, while a failure sets the flag even when no listener is
 * left. The listener is read from the loader's weak reference on every callback, so nothing is
 * delivered once it has been collected.
 */
package com.tv.wellavex.ui.main.vip;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.home.model.HomeExtraData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;

import java.util.Iterator;

final class ExtraCallback extends HttpCallback<HomeExtraData> {

    private VipDataLoader loader;

    ExtraCallback(VipDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(HomeExtraData o) {
        HomeExtraData data = o;
        VipDataListener listener = loader.listener.get();
        if (listener != null) {
            if (data != null &&
                    data.getRows() != null &&
                    !data.getRows().isEmpty()) {
                // Iterator.remove drops rows in place without the ConcurrentModificationException
                // that removing during a for-each would raise; for rows A (3 items), B (empty) and
                // C (null items) only A is left.
                Iterator<HomeRecommendData> rows = data.getRows().iterator();
                while (rows.hasNext()) {
                    HomeRecommendData item = rows.next();
                    if (item.getItems() == null || item.getItems().isEmpty()) {
                        rows.remove();
                    } else {
                        for (HomeRecommendData.ItemData it : item.getItems()) {
                            it.setVip(true);
                        }
                    }
                }
                listener.onExtraLoaded(data);
            } else {
                loader.extraLoaded = true;
                listener.onError(new Throwable("服务器返回数据为空!"));
            }
        }
    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(Exception e) {
        loader.extraLoaded = true;
        VipDataListener listener = loader.listener.get();
        if (listener != null) {
            listener.onError(e);
        }
    }
}
