/*
 * Notified by UpdateClickListener when the VersionErrorDialog button is clicked, just before the
 * dialog closes.
 */
package com.tv.wellavex.ui.video.detail.dialog;

public interface UpdateCallback {
    void onConfirm();
}
