/*
 * Starts payment-related API calls for a PaymentView and gives each call a callback that holds
 * this requester, so responses are routed back through viewRef. The view is held weakly, so a
 * pending request does not keep the activity alive, and callbacks drop their results once the view
 * has been collected.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public final class PaymentRequester {

    WeakReference<PaymentView> viewRef;

    public PaymentRequester(PaymentView view) {
        viewRef = new WeakReference<>(view);
    }

    public final void requestPaymentInfo(String videoId, String userId) {
        // Shorthand for requestPaymentVideoInfo with autoplay false and no prevue id.
        requestPaymentVideoInfo(videoId, userId, false, null);
    }

    public final void requestPaymentVideoInfo(String videoId, String userId, boolean autoplay, String prevueId) {
        ApiRequests.getPaymentVideoInfo(videoId, userId, "requestPaymentVideoInfo",
                new PaymentInfoCallback(this, autoplay, prevueId));
    }

    public final void createOrder(String videoId, String userId, String goodsId, String goodsType, String goodsAmount, String payType, String payPrice) {
        ApiRequests.createOrder(videoId, userId, goodsId, goodsType, goodsAmount, payType, payPrice,
                "requestOrder", new OrderCallback(this));
    }

    public final void requestVipPrevue(String aid) {
        ApiRequests.getVipVideoPrevue(aid, new VipPrevueCallback(this));
    }
}
