/*
 * Callback that receives the URL of a clicked ChannelAreaView row.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

public interface OnUrlSelectedListener {
    void onUrlSelected(String str);
}
