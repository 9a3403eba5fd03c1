/*
 * Turns the all-sources view's selection event into onSelectAll on the adapter's
 * selectAllListener, read when the event fires; with no listener set nothing happens.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import com.tv.wellavex.ui.video.classify.dialog.view.OnAllSourceSelectedListener;

/**
 * 选择全部视频源Listener转换Listener
 */
final class VideoSourceItemListener implements OnAllSourceSelectedListener {
    private VideoSourceAdapter adapter;

    VideoSourceItemListener(VideoSourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAllSourceSelected() {
        if (adapter.selectAllListener != null) adapter.selectAllListener.onSelectAll();
    }
}
