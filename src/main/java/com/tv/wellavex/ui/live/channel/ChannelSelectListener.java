/*
 * Scroll listener set on the channel grid in TvChannelsActivity. Its selection callback only
 * defers to BaseScrollListener, and the activity passed to the constructor is not kept.
 */
package com.tv.wellavex.ui.live.channel;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

final class ChannelSelectListener extends BaseScrollListener {
    ChannelSelectListener(TvChannelsActivity activity) {

    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);
    }
}
