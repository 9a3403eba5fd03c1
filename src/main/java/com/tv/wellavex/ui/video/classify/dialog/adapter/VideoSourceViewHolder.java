/*
 * Holds only the item view for VideoSourceAdapter; binding reads holder.itemView directly.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VideoSourceViewHolder extends RecyclerView.ViewHolder {

    VideoSourceViewHolder(VideoSourceAdapter videoSourceAdapter, View itemView) {
        super(itemView);
    }
}
