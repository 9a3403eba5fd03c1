/*
 * Plain holder for the adapter's rows; the adapter argument is not stored.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VideoListViewHolder extends RecyclerView.ViewHolder {


    public VideoListViewHolder(VideoListAdapter videoListAdapter, View view) {

        super(view);

    }

}
