/*
 * Feeds a list of HomeItemHotSelectData into LiveHotSelectView cells, one cell per item, once
 * setItems has supplied the list. While binding, the first cell hides its left divider line and
 * the last cell hides its right one, so dividers show only between neighbouring cells.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.HomeItemHotSelectData;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.live.view.LiveHotSelectView;

import java.util.List;

/**
 * 直播 精选页 适配器
 */

public final class HotSelectAdapter extends RecyclerView.Adapter implements FocusCallback {


    /**
     * Set only through setItems; when it is null or empty, getItemCount reports zero.
     */
    private List<HomeItemHotSelectData> items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder only wraps the view; the item data is attached later in onBindViewHolder.
        return new HotSelectViewHolder(this, new LiveHotSelectView(viewGroup.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Example with three items: position 0 hides its left line, position 2 hides its right
        // line, and position 1 keeps both lines.
        if (items != null && !items.isEmpty()) {

            ((LiveHotSelectView) viewHolder.itemView).setHideLeftLine(0 == i);
            ((LiveHotSelectView) viewHolder.itemView).setHideRightLine(i == items.size() - 1);

        }
        ((LiveHotSelectView) viewHolder.itemView).bindData(items.get(i));
    }

    @Override
    public final int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so the caller must trigger a
     * redraw after replacing the list.
     */
    public final void setItems(List<HomeItemHotSelectData> items) {
        this.items = items;
    }

}
