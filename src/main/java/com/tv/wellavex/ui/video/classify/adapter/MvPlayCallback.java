/*
 * Callback for the play action of MV entries in VodItemAdapter.
 */
package com.tv.wellavex.ui.video.classify.adapter;

public interface MvPlayCallback {
    void onMvPlay();
}
