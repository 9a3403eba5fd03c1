/*
 * Second step of PaymentPresenter's chain. After the user registers, it asks the SDK to authorise
 * the current link's content id and series code, and the chain continues in AuthCallback. A
 * registration error is only logged.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import android.content.Context;
import android.util.Log;

import com.payment.PaymentSdk;
import com.payment.callback.RegisterListener;
import com.tv.wellavex.ui.video.classify.view.TopicClassifyVideoView;

final class RegisterCallback implements RegisterListener {

    private PaymentPresenter presenter;
    /**
     * Held strongly, unlike the presenter's WeakReference, so the view stays reachable until the
     * SDK answers and its context can be used for auth.
     */
    private TopicClassifyVideoView view;

    RegisterCallback(PaymentPresenter presenter, TopicClassifyVideoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        Context context = view.getContext();
        if (presenter.link != null) {
            PaymentSdk.auth(
                    context /*context*/,
                    presenter.link.getContent_id()/*内容编号*/,
                    presenter.link.getSeries_code()/*影视系列code*/,
                    new AuthCallback(presenter, context));
        }
    }

    @Override
    public void onError(String error) {
        Log.e("PaymentDebug", "注册失败error=" + error);
    }
}
