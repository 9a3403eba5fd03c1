/*
 * Turns the reply to the top-recommendation request into a HomeDataListener call through the
 * presenter's weak reference. A reply with items is delivered to onRecommendLoaded, and a null
 * reply or an empty item list goes to onError.
 */
package com.tv.wellavex.ui.main.home;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;

final class HomeRecommendCallback extends HttpCallback<HomeRecommendData> {
    private HomePresenter presenter;

    HomeRecommendCallback(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HomeRecommendData object) {
        HomeRecommendData recommendData = object;
        HomeDataListener presenter = (HomeDataListener)this.presenter.viewRef.get();
        if (presenter != null) {
            if (recommendData != null && recommendData.getItems() != null && !recommendData.getItems().isEmpty()) {
                // A marker item flagged as top-first is inserted at index 0 of the reply's own
                // list before delivery. For example, five items from the server reach the listener
                // as six, with the marker first.
                HomeRecommendData.ItemData item = new HomeRecommendData.ItemData();
                item.setTopFirst(true);
                recommendData.getItems().add(0, item);
                presenter.onRecommendLoaded(recommendData);
            } else {
                presenter.onError(new Throwable("\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a!"));
            }
        }
    }

    @Override
    public void onResponse(String s) {
    }

    @Override
    public void onFailure(Exception exception) {
        // If the listener has already been collected, the failure is dropped.
        HomeDataListener presenter = (HomeDataListener)this.presenter.viewRef.get();
        if (presenter != null) {
            presenter.onError(exception);
        }

    }
}
