/*
 * Receives the results of PaymentRequester's calls, each invoked by the matching callback;
 * VideoActivity implements it.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

public interface PaymentView {

    void onVipPrevueInfo(VipPrevueInfo prevueInfo);

    void onPaymentInfo(PaymentVideoInfo paymentVideoInfo, boolean autoplay, String prevueId);

    void onOrderCreated(String id);
}
