/*
 * Plain holder for the item views built by VipItemAdapter, adding nothing to
 * RecyclerView.ViewHolder.
 */
package com.tv.wellavex.ui.main.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemViewHolder extends RecyclerView.ViewHolder {

    ItemViewHolder(View itemView) {
        super(itemView);
    }
}
