/*
 * Final step of the payment chain: the URL the SDK passes to onError is handed to the view's
 * playHdUrl, provided the view still exists.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.payment.callback.PlayUrlListener;
import com.tv.wellavex.ui.video.classify.view.TopicClassifyVideoView;

final class PaymentErrorCallback implements PlayUrlListener {

    private PaymentPresenter presenter;

    PaymentErrorCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String url) {
        // Both the reference and its target are checked, matching the guards in
        // PaymentPresenter.verifyAuth.
        if (presenter.viewRef != null) {
            TopicClassifyVideoView view = presenter.viewRef.get();
            if (view != null) {
                view.playHdUrl(url);
            }
        }
    }
}
