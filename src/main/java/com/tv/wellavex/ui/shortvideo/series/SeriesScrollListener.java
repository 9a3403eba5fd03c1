/*
 * Reacts to selection changes in the series list: it sets the recommendation offset and starts
 * loading more as the selection nears the end.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

//推荐列表选中项变化监听

final class SeriesScrollListener extends BaseScrollListener {
    private SeriesActivity activity;

    SeriesScrollListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder vh, int position, int totalCount) {
        // Both checks run in turn, so selecting an item before the last one turns the offset off
        // even after all pages have loaded.
        if (activity.page > activity.totalPage) {    //已经没有更多数据
            activity.setRecommendOffset(true);
        }

        //还没到最后一项
        if (position < activity.seriesListAdapter.getItemCount() - 1) {
            activity.setRecommendOffset(false);
        }
        //临近底部，加载更多
        if (position + 3 == activity.seriesListAdapter.getItemCount() && (position >= 0)) {
            activity.loadNextData();
        }
    }
}
