/*
 * Adapter for url-based channel lists shown by TvChannelsActivity.showChannels. Each row is a
 * StarTvItemView that receives the highlight flag, the local-mode flag and its LiveChannelsEntity
 * on bind. Both flags apply to all rows alike and are read at bind time, so they should be set
 * before the adapter is attached, as the activity does before setAdapter. A null or empty list
 * reports zero rows.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.channel.view.StarTvItemView;

import java.util.List;

public final class ChannelListAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<LiveChannelsData.LiveChannelsEntity> channels;
    private boolean localMode;
    /**
     * Defaults to false; the activity sets it from isSpecialTitle.
     */
    private boolean highlighted = false;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StarTvItemView channelItem = new StarTvItemView(parent.getContext());
        return new ChannelListViewHolder(this, channelItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StarTvItemView)holder.itemView).setDefaultBg(highlighted);
        ((StarTvItemView)holder.itemView).setImageLoaded(localMode);
        ((StarTvItemView)holder.itemView).bindData(channels.get(position));
    }

    @Override
    public final int getItemCount() {
        return channels != null && !channels.isEmpty() ? channels.size() : 0;
    }

    public final void setChannels(List<LiveChannelsData.LiveChannelsEntity> channels) {
        this.channels = channels;
    }

    public final void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
