/*
 * Callback that receives a selected row index from ChannelAreaView or ChannelClickListener.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

public interface OnIndexSelectedListener {
    void onIndexSelected(int selectedId);
}
