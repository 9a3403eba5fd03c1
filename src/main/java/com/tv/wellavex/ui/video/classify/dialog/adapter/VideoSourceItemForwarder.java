/*
 * Turns a source view's selection event into onItemClick on the adapter's itemClickListener,
 * passing the entry and position on unchanged; nothing happens while no listener is set.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.ui.video.classify.dialog.view.OnSourceSelectedListener;

/**
 * 视频源点击Listener转换Listener
 */
final class VideoSourceItemForwarder implements OnSourceSelectedListener {
    private VideoSourceAdapter adapter;

    VideoSourceItemForwarder(VideoSourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSourceSelected(ListVideoSouceData sourceData, int position) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(sourceData, position);
    }
}
