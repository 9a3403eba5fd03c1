/*
 * A payment link checker that TopicClassifyVideoView creates for topic payments. isUsable records
 * the link on the owning view, then creates a PaymentPresenter for that view, sets the link and
 * calls verifyAuth. It returns true for every link.
 */
package com.tv.wellavex.ui.video.classify.view;

import com.tv.wellavex.ui.pay.PayLinkChecker;
import com.tv.wellavex.ui.video.detail.presenter.PaymentPresenter;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

/**
 * 频道详情页面专题类型支付回调
 */

final class TopicPayCallback implements PayLinkChecker {
    private TopicClassifyVideoView owner;

    TopicPayCallback(TopicClassifyVideoView owner) {
        this.owner = owner;
    }

    @Override
    public boolean isUsable(PaymentVideoInfo.LinkBean linkBean) {
        // Stored first, so selectedLink is already set when the presenter, built on the same view,
        // starts verification.
        owner.selectedLink = linkBean;
        PaymentPresenter presenter = new PaymentPresenter(owner);
        presenter.setLink(linkBean);
        presenter.verifyAuth();
        // Accepts every link unconditionally; the presenter's verification carries the actual
        // check.
        return true;
    }
}
