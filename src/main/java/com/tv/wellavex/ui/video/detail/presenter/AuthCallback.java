/*
 * Third step of PaymentPresenter's chain, run after registration. When the SDK reports the user as
 * authorised, it requests the play URL for the current link's program code, and
 * PaymentErrorCallback receives the outcome. A false result or an auth error is only logged.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import android.content.Context;
import android.util.Log;

import com.payment.PaymentSdk;
import com.payment.callback.AuthListener;

final class AuthCallback implements AuthListener {

    private PaymentPresenter presenter;
    private Context context;

    AuthCallback(PaymentPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onAuthResult(boolean isAuth) {
        Log.e("PaymentDebug", "isAuth=" + isAuth);
        if (isAuth) {
            // link is read when the callback fires, so the link set most recently counts; a null
            // link ends the chain here.
            if (presenter.link != null) {
                PaymentSdk.getPlayUrl(
                        context /*context*/,
                        presenter.link.getProgram_code() /*影视节目唯一编码*/,
                        new PaymentErrorCallback(presenter));
            }
        }
    }

    @Override
    public void onAuthError(String error) {
        Log.e("PaymentDebug", "鉴权失败error=" + error);
    }
}
