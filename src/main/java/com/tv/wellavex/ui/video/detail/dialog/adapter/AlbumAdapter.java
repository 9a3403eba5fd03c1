/*
 * RecyclerView adapter that shows a list of SearchDataBean items as AlbumItemView tiles. Each view
 * holder wraps a new AlbumItemView created with no topId, no catName and no collect view, and
 * every tile shares the adapter's click callback. Binding hands the item at the given position to
 * the tile's bindData.
 */
package com.tv.wellavex.ui.video.detail.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumItemView;
import com.tv.wellavex.ui.video.detail.dialog.view.ItemClickCallback;

import java.util.List;

/**
 * 专辑
 */
public final class AlbumAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<SearchDataBean> items;
    private ItemClickCallback itemCallback;

    public AlbumAdapter(List<SearchDataBean> items, ItemClickCallback itemCallback){
        this.items = items;
        this.itemCallback = itemCallback;
    }

    /**
     * This constructor leaves items null, so getItemCount reports 0 and nothing is bound.
     */
    public AlbumAdapter(){}

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With catName null, a "more" tile created here sends vodid 125 and a null topId when
        // clicked.
        AlbumItemView itemView = new AlbumItemView(parent.getContext(), null, null);
        itemView.setCollectView(null);
        itemView.setClickCallback(itemCallback);
        return new AlbumViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AlbumItemView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both give 0.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }
}
