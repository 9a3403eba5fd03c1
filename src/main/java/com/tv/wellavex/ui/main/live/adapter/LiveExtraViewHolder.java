/*
 * Wraps a LiveExtraDetailView for LiveExtraAdapter; the adapter argument is accepted but not kept.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 直播页 直播推荐项 ViewHolder
 */
final class LiveExtraViewHolder extends RecyclerView.ViewHolder {

    LiveExtraViewHolder(LiveExtraAdapter adapter, View v) {
        super(v);
    }
}
