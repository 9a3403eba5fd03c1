/*
 * Delivers the payment info response to PayLogicActivity.onPaymentInfo, together with the
 * retryMode flag the request was made with, so the activity can tell a first query from a
 * post-payment check. The order id argument is always null, and nothing is delivered if the
 * activity is gone or the result is null.
 */
package com.tv.wellavex.ui.pay;

import android.util.Log;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

final class PaymentInfoCallback extends HttpCallback<PaymentVideoInfo> {
    private boolean retryMode;
    private PayPresenter presenter;

    PaymentInfoCallback(PayPresenter presenter, boolean retryMode) {
        this.presenter = presenter;
        this.retryMode = retryMode;
    }

    @Override
    public final void onSuccess(PaymentVideoInfo o) {
        PaymentVideoInfo videoInfo = (PaymentVideoInfo) o;
        PayLogicActivity activity = presenter.activityRef.get();
        if (activity != null && videoInfo != null) activity.onPaymentInfo(videoInfo, retryMode, null);
    }

    @Override
    public final void onFailure(Exception e) {
        PayLogicActivity activity = presenter.activityRef.get();
    }

    @Override
    public final void onResponse(String rawJson) {
        // Logs the raw JSON body at error level under the devuser tag.
        Log.e("devuser", "rawJson=" + rawJson);
    }

}
