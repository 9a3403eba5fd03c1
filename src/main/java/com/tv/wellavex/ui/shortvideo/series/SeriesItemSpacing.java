/*
 * Adds extra horizontal inset before the first and after the last item of the related list; inner
 * items get no offset.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表首尾Item间距
 */

final class SeriesItemSpacing extends RecyclerView.ItemDecoration {
    private SeriesActivity activity;

    SeriesItemSpacing(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view no longer bound to the adapter gives -1, which gets no offset unless the adapter
        // has zero items.
        int itemPosition = parent.getChildAdapterPosition(view);
        // With a single item, position 0 only gets the left inset because this branch is checked
        // first.
        if (itemPosition == 0) {
            outRect.left = com.bumptech.glide.l.b(10);
        } else if (itemPosition == activity.relatedAdapter.getItemCount() - 1) {
            outRect.right = com.bumptech.glide.l.b(10);
        }
    }
}
