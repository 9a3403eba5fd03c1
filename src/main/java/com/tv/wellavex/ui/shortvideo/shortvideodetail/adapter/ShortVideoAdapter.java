/*
 * Backs a RecyclerView of short-video rows, each a ShortVideoDetailRightItemView that calls back
 * into this adapter. The adapter passes those callbacks and focus changes on to one
 * ShortVideoItemListener. appendItems adds rows and rebinds the whole list, while setItems swaps
 * the list reference without notifying.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.view.ShortVideoDetailRightItemView;

import java.util.ArrayList;
import java.util.List;

public final class ShortVideoAdapter extends RecyclerView.Adapter implements FocusCallback, com.tv.wellavex.ui.shortvideo.shortvideodetail.view.ShortVideoItemListener {
    private ShortVideoItemListener listener;
    /**
     * Starts as an empty ArrayList; setItems may replace it, even with null, which getItemCount
     * and appendItems tolerate.
     */
    private List<ItemsBean> items;

    public ShortVideoAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoDetailRightItemView focusView = new ShortVideoDetailRightItemView(parent.getContext());
        // Every row view reports to this adapter, which is how its events reach the outer
        // listener.
        focusView.setListener(this);
        return new ShortVideoViewHolder(this, focusView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoDetailRightItemView) holder.itemView).onItemSelected(position);
        ((ShortVideoDetailRightItemView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public void appendItems(List<ItemsBean> items) {
        // Does nothing once the list has been set to null; otherwise the items go on the end and
        // all rows rebind.
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemFocusChanged(int position, boolean gainFocus) {
        // gainFocus is ignored, so the position is reported whether focus arrives or leaves.
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    public void onItemClick() {
        // An item click is passed on as onReachHead.
        if (listener != null) {
            listener.onReachHead();
        }
    }

    @Override
    public void onItemSelected() {
        // An item selection is passed on as onReachTail.
        if (listener != null) {
            listener.onReachTail();
        }
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public ItemsBean getItem(int position) {
        // Returns null past the end of the list instead of throwing.
        if (position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void setListener(ShortVideoItemListener listener) {
        this.listener = listener;
    }
}
