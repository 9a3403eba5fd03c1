/*
 * Shows a ShortVideoExtraData's vlist as a row of ExtraItemView tiles. setExtraData swaps the data
 * and refreshes. The item count comes from vlist, and each holder binds the entry at its position.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.item.ExtraItemView;

public final class ShortVideoExtraAdapter extends RecyclerView.Adapter {
    private ShortVideoExtraData extraData;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ExtraItemView itemView = new ExtraItemView(parent.getContext());
        return new ExtraViewHolder(this, itemView);
    }

    /**
     * This is reached only while getItemCount is above 0, which needs both extraData and its vlist
     * to be non-null.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ExtraViewHolder extraViewHolder = (ExtraViewHolder) holder;
        extraViewHolder.itemView.bindData(extraData.getVlist().get(position));
    }

    /**
     * 更新数据
     *
     * @param data data
     */
    public final void setExtraData(ShortVideoExtraData data) {
        extraData = data;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null data object or a null vlist both give 0 tiles.
        return extraData != null && extraData.getVlist() != null ? extraData.getVlist().size() : 0;
    }

}
