/*
 * Single-method callback that InstallPromptDialog runs from its confirm, cancel and back-key
 * paths.
 */
package com.tv.wellavex.common.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
