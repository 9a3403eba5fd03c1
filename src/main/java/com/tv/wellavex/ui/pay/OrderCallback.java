/*
 * Handles the order-creation response for a PayPresenter. On success it reads the order id and
 * passes it to onOrderCreated, but only while the activity behind the presenter's weak reference
 * still exists and the result is not null.
 */
package com.tv.wellavex.ui.pay;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.OrderInfo;

final class OrderCallback extends HttpCallback<OrderInfo> {

    private PayPresenter presenter;

    OrderCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(OrderInfo o) {
        OrderInfo rst = (OrderInfo) o;
        PayLogicActivity activity = presenter.activityRef.get();
        if (activity != null && rst != null) activity.onOrderCreated(rst.getOrder_id());
    }

    @Override
    public final void onFailure(Exception e) {
        PayLogicActivity activity = presenter.activityRef.get();
    }

    @Override
    public final void onResponse(String rawJson) {
    }

}
