/*
 * Single-method callback that InstallPromptDialog runs after the confirm callback when confirm is
 * clicked.
 */
package com.tv.wellavex.common.dialog;

public interface DismissCallback {
    void onDismiss();
}
