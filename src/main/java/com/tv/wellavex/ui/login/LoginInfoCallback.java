/*
 * Handles the reply to the QR login request. A successful reply hands the login data to the dialog
 * so the dialog loads the QR page; any other reply shows the load error text. The dialog is read
 * through a weak reference, so nothing happens once it is gone.
 */
package com.tv.wellavex.ui.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.model.LoginData;

final class LoginInfoCallback extends HttpCallback<LoginData> {
    private WeakDialogRef holder;
    LoginInfoCallback(WeakDialogRef holder) {
        this.holder = holder;
    }
    @Override
    public final void onResponse(String result) {
    }
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onSuccess(LoginData data) {
        LoginData loginData = data;
        QrLoginDialog dialog = holder.dialogRef.get();
        if (dialog != null) {
            // A null reply, a message other than success, or a dialog no longer showing each end
            // in the error text.
            if (loginData != null && "success".equals(loginData.getMsg())
                    && dialog.isShowing()) {
                dialog.onQrCodeLoaded(loginData);
            } else {
                dialog.showQrError();
            }
        }
    }
    @Override
    public final void onFailure(Exception error) {
        QrLoginDialog dialog = holder.dialogRef.get();
        if (dialog != null) {
            dialog.showQrError();
        }
    }
}
