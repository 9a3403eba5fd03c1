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
        if (activity.videoView.isFullScreen()) { //全屏时点击关闭
            activity.videoView.exitFullScreen();
        } else {//半屏时切换显示状态
            activity.videoView.setControllerVisibility(activity.isFullscreen ? View.GONE : View.VISIBLE);
            activity.isFullscreen = !activity.isFullscreen;
        }
    }
}
