/*
 * Feeds a RecyclerView with related-video items, each drawn by a RecommendVideoView. Every view
 * reports focus back to this adapter, which forwards it to a single OnSelectListener. setVideoList
 * must supply the data before items can appear. At bind time only the last position is marked as
 * recommended.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.video.detail.view.RecommendItemListener;
import com.tv.wellavex.ui.video.detail.view.RecommendVideoView;

import java.util.List;

public final class VideoDetailAdapter extends RecyclerView.Adapter implements FocusCallback, RecommendItemListener {

    /**
     * Stored by reference, not copied, so clear() empties the very list the caller passed to
     * setVideoList.
     */
    private List<ShortVideoDetailModel.RelatedVideoList> videoList;
    private OnSelectListener             itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendVideoView recommendVideoView = new RecommendVideoView(parent.getContext());
        // Each created view reports focus to this adapter, which relays it to the listener in
        // onRecommendFocus.
        recommendVideoView.setOnItemListener(this);
        return new VideoDetailViewHolder(this, recommendVideoView);
    }

    /**
     * Only the final position gets setRecommended(true): with 5 items, position 4 is marked and
     * positions 0 to 3 are not.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendVideoView) holder.itemView).setRecommended(position == videoList.size() - 1);
        ((RecommendVideoView) holder.itemView).bindData(videoList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so onBindViewHolder is never asked to index a null list.
        return (videoList == null || videoList.isEmpty()) ? 0 : videoList.size();
    }

    /**
     * 推荐选集item监听器
     */
    public void setListener(OnSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onRecommendFocus(boolean hasFocus, String data) {
        // Focus events that arrive before setListener has been called are dropped.
        if (itemListener != null) {
            itemListener.onSelect(hasFocus, data);
        }
    }

    public void setVideoList(List<ShortVideoDetailModel.RelatedVideoList> data) {
        this.videoList = data;
    }

    /**
     * Does nothing when no list was set; otherwise it empties the list and refreshes, so
     * getItemCount drops to 0.
     */
    public void clear() {
        if (videoList != null) {
            videoList.clear();
            notifyDataSetChanged();
        }
    }
}
