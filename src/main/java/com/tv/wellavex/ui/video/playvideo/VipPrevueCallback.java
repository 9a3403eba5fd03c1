/*
 * Passes a VIP preview response from PaymentRequester.requestVipPrevue to the PaymentView while
 * the view is still reachable.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.bean.VipPrevueInfo;

final class VipPrevueCallback extends com.dalsaria.www.okhttp.callback.HttpCallback<VipPrevueInfo> {
    private PaymentRequester requester;

    VipPrevueCallback(PaymentRequester paymentRequester) {
        this.requester = paymentRequester;
    }

    @Override
    public final void onSuccess(VipPrevueInfo data) {
        VipPrevueInfo prevueInfo = (VipPrevueInfo) data;
        PaymentView view = requester.viewRef.get();
        // Only a response whose error code is exactly "0" is delivered; any other code is dropped
        // without notice.
        if (view != null && prevueInfo != null)
            if (prevueInfo.getError_code().equals("0"))
                view.onVipPrevueInfo(prevueInfo);
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onResponse(String data) {
    }
}
