/*
 * Holder that only wraps a video or ad view; the adapter argument is not kept.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SeriesListViewHolder extends RecyclerView.ViewHolder {
    SeriesListViewHolder(SeriesListAdapter adapter, View itemView) {
        super(itemView);
    }
}
