/*
 * Sends the payment info request on behalf of PayLogicActivity. It holds the activity only through
 * a weak reference, which the callbacks check so that a collected activity is neither kept alive
 * nor called.
 */
package com.tv.wellavex.ui.pay;

import java.lang.ref.WeakReference;

import com.tv.wellavex.api.ApiRequests;
import com.dalsaria.www.okhttp.callback.HttpCallback;

public final class PayPresenter {

    WeakReference<PayLogicActivity> activityRef;

    public PayPresenter(PayLogicActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public final void requestPaymentInfo(String goodsId, String userId, boolean retryMode) {
        ApiRequests.getPaymentVideoGoodsInfo(goodsId, userId, (Object) "requestPaymentVideoInfo",
                (HttpCallback) new PaymentInfoCallback(this, retryMode));
    }

}
