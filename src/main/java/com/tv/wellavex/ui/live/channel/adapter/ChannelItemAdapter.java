/*
 * Adapter for catid-based channel lists: each row is a new LiveChannelItemView, and binding gives
 * it the catid, the category data and the item at that position. The setters only store values, so
 * the caller must call notifyDataSetChanged afterwards, as TvChannelsActivity.showChannelItems
 * does. A null or empty item list yields zero rows.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.live.channel.view.LiveChannelItemView;

import java.util.List;

public final class ChannelItemAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<LiveChannelItemData> items;
    private LiveCatData cat;
    private String catid;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LiveChannelItemView channelItemView = new LiveChannelItemView(context);
        return new ChannelItemViewHolder(this, channelItemView);
    }

    /**
     * catid and cat are the same for every row and are applied before bindData on each bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LiveChannelItemView) holder.itemView).setChannelType(catid);
        ((LiveChannelItemView) holder.itemView).setCatData(cat);
        ((LiveChannelItemView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public final void setCat(LiveCatData cat) {
        this.cat = cat;
    }

    public final void setCatid(String catid) {
        this.catid = catid;
    }

    public final void setItems(List<LiveChannelItemData> items) {
        this.items = items;
    }
}
