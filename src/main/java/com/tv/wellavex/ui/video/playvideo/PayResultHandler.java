/*
 * Link check handed to PayLogicActivity by VideoActivity.showPayDialog. Whenever it is asked, it
 * finishes the video activity and reports the link as not usable.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.ui.pay.PayLinkChecker;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

final class PayResultHandler implements PayLinkChecker {
    private VideoActivity activity;
    PayResultHandler(VideoActivity videoActivity) {activity = videoActivity;}
    @Override
    public final boolean isUsable(PaymentVideoInfo.LinkBean link) {
        activity.finish();
        return false;
    }
}
