/*
 * Holds one BuyItemView row for BuyItemAdapter; only the item view is passed to the base class.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 购买信息 Holder
 */

final class BuyItemViewHolder extends RecyclerView.ViewHolder {

    BuyItemViewHolder(BuyItemAdapter adapter, View itemView) {
        super(itemView);
    }
}
