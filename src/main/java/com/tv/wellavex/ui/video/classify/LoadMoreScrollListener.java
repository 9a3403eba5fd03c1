/*
 * Requests the next page of videos when scrolling brings the last loaded item of the active grid
 * into view. This is the scroll-driven partner of the selection-driven trigger. It reads the
 * activity's paging state and picks seriesAdapter or filmAdapter by isRightGrid.
 */
package com.tv.wellavex.ui.video.classify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private VideosActivity activity;

    LoadMoreScrollListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires a LinearLayoutManager. The +1 below turns the index into a count: last
        // visible index 29 with 30 items triggers a load.
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (activity.isRightGrid) {
            if (activity.videosData != null && !activity.loading && activity.seriesAdapter != null && lastVisibleItem + 1 == activity.seriesAdapter.getItemCount() && !activity.loading && activity.page <= activity.videosData.getPagenum()) {
                activity.setItemNormal(true);
                activity.requestVideos();
            }
        } else {
            if (activity.videosData != null && !activity.loading && activity.filmAdapter != null && lastVisibleItem + 1 == activity.filmAdapter.getItemCount() && activity.page <= activity.videosData.getPagenum()) {
                activity.setItemNormal(true);
                activity.requestVideos();
            }
        }
    }
}
