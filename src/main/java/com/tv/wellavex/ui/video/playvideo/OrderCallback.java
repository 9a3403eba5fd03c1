/*
 * Delivers the id of an order created through PaymentRequester.createOrder to the PaymentView, if
 * the weak reference still reaches that view.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.bean.OrderInfo;

final class OrderCallback extends com.dalsaria.www.okhttp.callback.HttpCallback<OrderInfo> {
    private PaymentRequester requester;

    OrderCallback(PaymentRequester paymentRequester) {
        requester = paymentRequester;
    }

    @Override
    public final void onSuccess(OrderInfo data) {
        OrderInfo orderInfo = (OrderInfo) data;
        PaymentView orderView = requester.viewRef.get();
        // Nothing is delivered when the view has been collected or the response is null.
        if (orderView != null && orderInfo != null) {
            orderView.onOrderCreated(orderInfo.getOrder_id());
        }
    }

    @Override
    public final void onFailure(Exception e) {
        PaymentView orderView = requester.viewRef.get();
    }

    @Override
    public final void onResponse(String data) {

    }
}
