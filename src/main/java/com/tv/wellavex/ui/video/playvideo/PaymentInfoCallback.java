/*
 * Carries a payment-info response for one episode back to the PaymentView, together with the
 * autoplay flag and tag given when the request was made. The view is reached only while
 * PaymentRequester's weak reference still holds it and the response is non-null.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

final class PaymentInfoCallback extends com.dalsaria.www.okhttp.callback.HttpCallback<PaymentVideoInfo> {

    private PaymentRequester requester;
    /**
     * Both are stored at construction and passed through untouched. sourceTag is the prevueId
     * argument of requestPaymentVideoInfo, and it is null when requestPaymentInfo is used.
     */
    private boolean autoPlay;
    private String sourceTag;

    PaymentInfoCallback(PaymentRequester paymentRequester, boolean autoPlay, String sourceTag) {
        this.requester = paymentRequester;
        this.autoPlay = autoPlay;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onSuccess(PaymentVideoInfo data) {
        PaymentVideoInfo paymentVideoInfo = (PaymentVideoInfo) data;
        PaymentView view = requester.viewRef.get();
        if (view != null && paymentVideoInfo != null) {
            view.onPaymentInfo(paymentVideoInfo, autoPlay, sourceTag);
        }

    }

    @Override
    public final void onFailure(Exception e) {
        PaymentView view = requester.viewRef.get();
    }

    @Override
    public final void onResponse(String data) {

    }
}
