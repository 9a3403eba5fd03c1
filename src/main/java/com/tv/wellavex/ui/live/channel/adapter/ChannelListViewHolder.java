/*
 * Plain holder wrapping a StarTvItemView; the adapter argument is accepted but not stored.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ChannelListViewHolder extends RecyclerView.ViewHolder {
    ChannelListViewHolder(ChannelListAdapter adapter, View itemView) {
        super(itemView);
    }

}
