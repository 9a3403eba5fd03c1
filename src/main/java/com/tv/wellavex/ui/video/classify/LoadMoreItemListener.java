/*
 * Loads the next page of videos when D-pad selection in the activity's grid gets near the end of
 * the loaded items. It reads the activity's shared paging state (isRightGrid, pageSize, page,
 * loading and videosData). It checks seriesAdapter or filmAdapter, depending on which grid is
 * active, and then calls setItemNormal(true) and requestVideos.
 */
package com.tv.wellavex.ui.video.classify;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.k;
import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

final class LoadMoreItemListener extends BaseScrollListener {

    private VideosActivity activity;

    LoadMoreItemListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);
        if (activity.isRightGrid) {
            // Example with pageSize 30 and position 50: currentPage is 50/30+1 = 2, and (50+1)%30
            // = 21 meets the >= 21 threshold. The adapter must also hold at most 60 items, meaning
            // the next page has not been appended yet.
            int currentPage = (position / activity.pageSize) + 1;
            if (((position + 1) % activity.pageSize) >= 21 && activity.seriesAdapter != null && activity.seriesAdapter.getItemCount() <= (currentPage * activity.pageSize) && !activity.loading && k.b() && position > 0) {
                activity.setItemNormal(true);
                // Requests only while page is at most the page count reported by the last
                // response.
                if (activity.page <= activity.videosData.getPagenum()) {
                    activity.requestVideos();
                }
            }
        } else {
            // Applies the same rule to the film grid, checked against filmAdapter.
            int currentPage = (position / activity.pageSize) + 1;
            if (((position + 1) % activity.pageSize) >= 21 && activity.filmAdapter != null && !activity.loading && activity.filmAdapter.getItemCount() <= (currentPage * activity.pageSize) && k.b() && position > 0) {
                activity.setItemNormal(true);
                if (activity.page <= activity.videosData.getPagenum()) {
                    activity.requestVideos();
                }
            }
        }
    }
}
