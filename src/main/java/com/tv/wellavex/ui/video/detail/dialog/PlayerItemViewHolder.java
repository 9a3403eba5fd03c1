/*
 * Wraps a PlayerItemView so that PlayerListAdapter can bind data to it without casting.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.ui.video.detail.view.PlayerItemView;

/**
 * 播放器列表ViewHolder
 */
final class PlayerItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Hides the inherited View-typed itemView field with the concrete type. Both fields refer to
     * the same view.
     */
    PlayerItemView itemView;

    PlayerItemViewHolder(PlayerItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

}
