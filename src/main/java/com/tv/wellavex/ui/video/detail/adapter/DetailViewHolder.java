/*
 * Holder that only wraps one DetailAdapter row view and adds no fields.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

final class DetailViewHolder extends ViewHolder {

    DetailViewHolder(DetailAdapter adapter, View view) {
        super(view);
    }
}
