/*
 * Callback fired when the all-sources tile in AllSourceItemView is confirmed.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

public interface OnAllSourceSelectedListener {
    void onAllSourceSelected();
}
