/*
 * Minimal holder for the classify adapter's tiles: it only passes the tile view on to
 * RecyclerView.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassifyViewHolder extends RecyclerView.ViewHolder {
    ClassifyViewHolder(ShortVideoClassifyAdapter adapter, View view) {
        super(view);
    }
}
