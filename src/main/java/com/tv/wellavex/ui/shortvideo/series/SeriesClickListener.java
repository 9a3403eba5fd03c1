/*
 * Handles clicks on the player: in fullscreen a click acts like the back key, otherwise it toggles
 * the player's button overlay.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.view.View;

/**
 * 点击监听
 */

final class SeriesClickListener implements View.OnClickListener {
    private SeriesActivity activity;

    SeriesClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isFullscreen()) { //全屏时点击关闭
            activity.onBackKey();
        } else {//半屏时切换显示状态
            // The flag is read before it is flipped: when it is true all buttons are hidden and it
            // becomes false, so the next click shows them again.
            activity.videoView.setAllButtonsVisibility(activity.fullscreen ? View.GONE : View.VISIBLE);
            activity.fullscreen = !activity.fullscreen;
        }
    }
}
