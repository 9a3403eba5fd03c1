/*
 * Shows related videos in a RecyclerView with one RecommendItemView per row. Each row's focus
 * change becomes a position-only callback on a RelatedVideoListener. The list starts null and is
 * set by reference through setVideos, which does not notify the view.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.shortvideo.series.view.RecommendItemListener;
import com.tv.wellavex.ui.shortvideo.series.view.RecommendItemView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel.RelatedVideoList;

import java.util.List;

public final class RelatedVideoAdapter extends RecyclerView.Adapter implements RecommendItemListener {

    private List<RelatedVideoList> videos;//推荐视频
    private RelatedVideoListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendItemView itemView = new RecommendItemView(parent.getContext());
        itemView.setListener(this);
        return new RelatedViewHolder(this,itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendItemView) holder.itemView).bindData(videos.get(position));
        ((RecommendItemView) holder.itemView).onItemSelected(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 both before setVideos is called and for an empty list, so a null list never
        // reaches size().
        return videos != null && !videos.isEmpty() ? videos.size() : 0;
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int position) {
        if (listener != null) {
            listener.onVideoSelected(position);
        }
    }

    public List<RelatedVideoList> getVideos() {
        return videos;
    }

    public void setVideos(List<RelatedVideoList> videos) {
        this.videos = videos;
    }

    public void setListener(RelatedVideoListener listener) {
        this.listener = listener;
    }
}
