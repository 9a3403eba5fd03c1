/*
 * Holds one poster item view for CollectVideoAdapter; the adapter argument is accepted but not
 * kept.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CollectVideoViewHolder extends RecyclerView.ViewHolder {

    CollectVideoViewHolder(CollectVideoAdapter adapter, View itemView) {
        super(itemView);
    }
}
