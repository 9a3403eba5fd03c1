/*
 * Plain holder wrapping a LiveChannelItemView; the adapter argument is accepted but not stored.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ChannelItemViewHolder extends RecyclerView.ViewHolder {
    ChannelItemViewHolder(ChannelItemAdapter adapter, View itemView) {
        super(itemView);
    }

}
