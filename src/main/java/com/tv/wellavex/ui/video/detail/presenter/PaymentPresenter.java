/*
 * Drives a three-step payment SDK chain for a video: register the stored user, authorise the
 * current link's content and series, then fetch its play URL. Each step starts from the previous
 * step's callback. setLink has to happen before the register and auth callbacks fire, because they
 * stop when link is null.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import android.text.TextUtils;

import com.payment.PaymentSdk;
import com.tv.wellavex.ui.video.classify.view.TopicClassifyVideoView;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.lang.ref.WeakReference;

public final class PaymentPresenter {
    WeakReference<TopicClassifyVideoView> viewRef;
    PaymentVideoInfo.LinkBean link;

    public PaymentPresenter(TopicClassifyVideoView view) {
        viewRef = new WeakReference<>(view);
    }

    public void verifyAuth() {
        if (viewRef == null) {
            return;
        }
        TopicClassifyVideoView view = viewRef.get();
        if (view == null) {
            return;
        }

        // With no stored user id the chain never starts, and nothing is reported to the view.
        String userId = DataUtil.getString(SpKey.USER_ID, "");
        if (!TextUtils.isEmpty(userId)) {
            PaymentSdk.register(
                    view.getContext()/*context*/,
                    userId,
                    "YOUR_APP_ID",
                    "YOUR_APP_KEY",
                    new RegisterCallback(this, view));
        }
    }

    public void setLink(PaymentVideoInfo.LinkBean link) {
        this.link = link;
    }
}
