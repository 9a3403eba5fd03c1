/*
 * Holder that only wraps an item view; the adapter argument is accepted but not stored.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassifyViewHolder extends RecyclerView.ViewHolder {

    ClassifyViewHolder(ClassifyDataAdapter adapter, View itemView) {
        super(itemView);
    }
}
