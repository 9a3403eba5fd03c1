/*
 * Wraps one ClassifyNavItemView for RecyclerView; the row's position and data live in the view
 * itself.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassifyViewHolder extends RecyclerView.ViewHolder {
    ClassifyViewHolder(ClassifyAdapter self, View itemView) {
        super(itemView);
    }
}
