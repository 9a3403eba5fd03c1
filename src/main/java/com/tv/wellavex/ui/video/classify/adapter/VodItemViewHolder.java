/*
 * Holder that only wraps the item view; the adapter argument is not kept.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VodItemViewHolder extends RecyclerView.ViewHolder {

    VodItemViewHolder(VodItemAdapter adapter, View itemView) {
        super(itemView);
    }
}
