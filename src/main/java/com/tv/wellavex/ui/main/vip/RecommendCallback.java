/*
 * Handles the VIP top-recommend response for VipDataLoader.loadRecommend: a non-empty item list
 * gets a leading placeholder and VIP flags before reaching onRecommendLoaded. With a listener
 * present, empty data sets recommendLoaded and goes to onError, and a failure sets the flag in
 * every case.
 */
package com.tv.wellavex.ui.main.vip;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;

final class RecommendCallback extends HttpCallback<HomeRecommendData> {

    private VipDataLoader loader;

    RecommendCallback(VipDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(HomeRecommendData o) {
        HomeRecommendData data = o;
        VipDataListener listener = loader.listener.get();
        if (listener != null) {
            if (data != null &&
                    data.getItems() != null &&
                    !data.getItems().isEmpty()) {
                // The blank item flagged topFirst is what VipItemAdapter turns into view type 0;
                // with 4 items returned the list becomes 5, and the loop below marks the
                // placeholder VIP too.
                HomeRecommendData.ItemData topItem = new HomeRecommendData.ItemData();
                topItem.setTopFirst(true);
                data.getItems().add(0, topItem);
                for (HomeRecommendData.ItemData item : data.getItems()) {
                    item.setVip(true);
                }
                listener.onRecommendLoaded(data);
            } else {
                loader.recommendLoaded = true;
                listener.onError(new Throwable("服务器返回数据为空!"));
            }
        }
    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(Exception e) {
        loader.recommendLoaded = true;
        VipDataListener listener = loader.listener.get();
        if (listener != null) {
            listener.onError(e);
        }
    }
}
