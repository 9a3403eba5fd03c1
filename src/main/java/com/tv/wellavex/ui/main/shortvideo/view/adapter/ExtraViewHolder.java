/*
 * Holder for the extra adapter's tiles that keeps the tile with its concrete type, so binding
 * needs no cast.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.ui.main.shortvideo.view.adapter.item.ExtraItemView;

final class ExtraViewHolder extends RecyclerView.ViewHolder {
    /**
     * This hides the base class's View-typed itemView field with the same object typed as
     * ExtraItemView.
     */
    final ExtraItemView itemView;

    ExtraViewHolder(ShortVideoExtraAdapter adapter, ExtraItemView view) {
        super(view);
        itemView = view;
    }
}
