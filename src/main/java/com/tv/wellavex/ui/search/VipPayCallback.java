/*
 * The PayLinkChecker that SearchActivity hands to PayLogicActivity for VIP results. It answers
 * false for every link.
 */
package com.tv.wellavex.ui.search;

import com.tv.wellavex.ui.pay.PayLinkChecker;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

final class VipPayCallback implements PayLinkChecker {
    VipPayCallback(SearchActivity searchActivity) {
    }

    @Override
    public final boolean isUsable(PaymentVideoInfo.LinkBean linkBean) {
        return false;
    }
}
