/*
 * Shows subscribe entries as SubscribeItemView cards in a RecyclerView, keeping one list that
 * setItems replaces and that appendItems and clearItems change in place. Append and clear notify a
 * full data change; setItems does not.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ShortVideoSubscribeListInfoData;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.shortvideo.subscribe.view.SubscribeItemView;

import java.util.List;

public final class SubscribeListAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<ShortVideoSubscribeListInfoData> items;

    /**
     * Keeps the caller's list object, so later appends and clears also change that list.
     */
    public final void setItems(List<ShortVideoSubscribeListInfoData> items) {
        this.items = items;
    }

    /**
     * Needs setItems to have supplied a non-null list that supports addAll; null or empty input
     * returns before any notify.
     */
    public final void appendItems(List<ShortVideoSubscribeListInfoData> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns without a notify when there is nothing to clear.
     */
    public final void clearItems() {
        if (items == null || items.isEmpty()) {
            return;
        }

        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubscribeItemView v = new SubscribeItemView(parent.getContext());
        return new SubscribeViewHolder(this, v);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SubscribeItemView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, giving 0 cards.
        return items == null || items.isEmpty() ? 0 : items.size();
    }
}
