/*
 * Minimal holder that only wraps the RecommendVideoView built by VideoDetailAdapter; binding goes
 * through itemView directly.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VideoDetailViewHolder extends RecyclerView.ViewHolder {

    VideoDetailViewHolder(VideoDetailAdapter adapter, View itemView) {
        super(itemView);
    }
}
