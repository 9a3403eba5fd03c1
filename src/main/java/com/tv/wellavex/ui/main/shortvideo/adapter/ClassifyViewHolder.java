/*
 * Plain holder for the classify rows; the row view is read back through itemView.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassifyViewHolder extends RecyclerView.ViewHolder {

    ClassifyViewHolder(View itemView) {
        super(itemView);
    }
}
