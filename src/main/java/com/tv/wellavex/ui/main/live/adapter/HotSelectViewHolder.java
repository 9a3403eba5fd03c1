/*
 * Wraps a hot-select cell view for HotSelectAdapter; the adapter argument is accepted but not
 * stored.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 直播 精选页 ViewHolder
 */

final class HotSelectViewHolder extends RecyclerView.ViewHolder {

    HotSelectViewHolder(HotSelectAdapter adapter, View v) {
        super(v);
    }
}
