/*
 * Tracks scrolling of the episode list to load the next page when the last item is visible and to
 * switch the recommendation offset.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 监听recycler的滚动状态
 */

final class SeriesRecyclerScrollTracker extends RecyclerView.OnScrollListener {
    private SeriesActivity activity;

    SeriesRecyclerScrollTracker(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPos = manager.findLastVisibleItemPosition();
        // This can run on each scroll event while the last item stays visible. Example: with 20
        // items, last visible position 19 gives 19 + 1 == 20.
        if (lastVisibleItemPos + 1 == activity.seriesListAdapter.getItemCount()) {   //临近底部
            activity.loadNextData();
            // page above totalPage means every page has been loaded, so the offset is only turned
            // on at the true end.
            if (activity.page > activity.totalPage) {    //已经没有更多数据
                activity.setRecommendOffset(true);
            }
        }
        //还没到最后一项
        else if (lastVisibleItemPos < activity.seriesListAdapter.getItemCount() - 1) {
            // An earlier last-visible position, e.g. 15 of 20, turns the offset off.
            activity.setRecommendOffset(false);
        }
    }
}
