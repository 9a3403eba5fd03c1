/*
 * Holds one live-page row view for LiveAdapter; the adapter parameter is not stored.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 直播页 根布局 ViewHolder
 */
final class LiveViewHolder extends RecyclerView.ViewHolder {

    LiveViewHolder(LiveAdapter adapter, View v) {
        super(v);
    }
}
