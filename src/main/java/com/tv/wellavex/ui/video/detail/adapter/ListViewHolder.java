/*
 * Holder that only wraps one HorizontalRecommendAdapter item view and adds no fields.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

final class ListViewHolder extends ViewHolder {

    ListViewHolder(HorizontalRecommendAdapter adapter, View view) {
        super(view);
    }
}
