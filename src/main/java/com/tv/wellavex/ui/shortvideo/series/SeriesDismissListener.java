/*
 * Dismiss listener for the series dialog; the only action is restoring player focus in fullscreen,
 * and in half-screen mode nothing is changed.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.content.DialogInterface;

/**
 * 播放集合Dialog被关闭时
 */

final class SeriesDismissListener implements DialogInterface.OnDismissListener {
    private SeriesActivity activity;

    SeriesDismissListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //全屏的时候，dialog消失要给播放器获取焦点
        if (activity.isVideoFullscreen()) {
            activity.videoView.requestFocus();
        }
    }
}
