/*
 * Holds a main-list row; content keeps the view so the adapter can cast it to its row type.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ShortVideoViewHolder extends RecyclerView.ViewHolder {

    View content;


    ShortVideoViewHolder(View itemView) {
        super(itemView);
        this.content = itemView;
    }
}
