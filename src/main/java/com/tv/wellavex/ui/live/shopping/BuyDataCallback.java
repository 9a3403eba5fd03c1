/*
 * Receives the result of the shopping-list request and passes it to the activity that
 * ShoppingPresenter holds weakly. A non-empty item list goes to onBuyDataLoaded, and a failure
 * shows the network error view. A null or empty result, or an activity that is already gone, does
 * nothing, so the loading view shown by loadData stays up.
 */
package com.tv.wellavex.ui.live.shopping;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveBuyData;
import com.tv.wellavex.bean.LiveBuyDataItem;

import java.util.List;

final class BuyDataCallback extends HttpCallback<LiveBuyData> {
    private ShoppingPresenter presenter;

    BuyDataCallback(ShoppingPresenter shoppingPresenter) {
        presenter = shoppingPresenter;
    }


    @Override
    public final void onSuccess(LiveBuyData t) {
        LiveBuyData liveBuyData = t;
        ShoppingActivity activity = presenter.activityRef.get();
        if (liveBuyData != null) {
            if (activity != null) {
                List<LiveBuyDataItem> data = liveBuyData.getItem();
                if (data != null && !data.isEmpty()) {
                    activity.onBuyDataLoaded(data);
                }
            }
        }
    }

    @Override
    public final void onResponse(String str) {
    }

    @Override
    public final void onFailure(Exception e) {
        ShoppingActivity activity = presenter.activityRef.get();
        if (activity != null) {
            activity.showNetworkError();
        }
    }
}
