/*
 * Holds one grid item view for CollectGridAdapter; the adapter argument is accepted but not kept.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CollectGridViewHolder extends RecyclerView.ViewHolder {

    CollectGridViewHolder(CollectGridAdapter adapter, View itemView) {
        super(itemView);
    }
}
