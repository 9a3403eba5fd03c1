/*
 * A long press on the player opens the menu, as the menu key does, but only in fullscreen.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.view.View;

/**
 * 长按监听
 */

final class SeriesLongClickListener implements View.OnLongClickListener {
    private SeriesActivity activity;

    SeriesLongClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.videoView.isFullscreen()) {
            activity.onMenuKey();
            // Returning true consumes the press, so no click follows.
            return true;
        }
        return false;
    }
}
