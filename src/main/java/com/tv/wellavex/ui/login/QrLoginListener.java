/*
 * QrLoginDialog's observer for logout, back-press closing and the user info shown in the dialog.
 */
package com.tv.wellavex.ui.login;

public interface QrLoginListener {
    void onLogout();
    void onDialogClosed();
    void onUserInfoLoaded();
}
