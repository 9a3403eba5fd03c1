/*
 * Selection listener for the video list. It collapses the list layout while any item other than
 * the last is selected, and it tells the activity when the last item is selected.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

final class ShortVideoDetailPageListener extends BaseScrollListener {

    private ShortVideoDetailActivity activity;

    ShortVideoDetailPageListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewHolderSelected(android.support.v7.widget.RecyclerView parent, android.support.v7.widget.RecyclerView.ViewHolder itemView, int position, int subposition) {
        if (position < activity.videoAdapter.getItemCount() - 1)
            activity.updateListLayout(false);

        // Example: with 5 items, selecting position 4 triggers onReachTail. The position >= 0
        // check excludes an empty list, where -1 + 1 equals 0.
        if (position + 1 == activity.videoAdapter.getItemCount()) {
            if (position >= 0) activity.onReachTail();
        }
    }
}
