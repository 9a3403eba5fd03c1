/*
 * Holder that only wraps the item view; the adapter argument is not kept.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RelatedViewHolder extends RecyclerView.ViewHolder {
    RelatedViewHolder(RelatedVideoAdapter adapter, View itemView) {
        super(itemView);
    }
}
