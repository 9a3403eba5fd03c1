/*
 * Requests the next page of the favourites grid as the selection moves down. It reads the paging
 * state of the CollectActivity passed to its constructor and calls that activity's loadPage.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.k;
import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

/**
 * 用于专题,影片分页加载
 */
final class PageScrollListener extends BaseScrollListener {
    private CollectActivity activity;

    PageScrollListener(CollectActivity host) {
        this.activity = (host);
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder host,
                        int index, int totalCount) {
        super.onChildViewHolderSelected(parent, host, index, totalCount);
        // Items are grouped in pages of 20. For index 27, startPageIndex is 2 and (27 + 1) % 20 is
        // 8, so the load fires while the adapter holds no more than 40 items, nothing is loading,
        // k.b() holds, pages remain and the index is above 0.
        int startPageIndex = index / 20 + 1;
        int itemCount;
        if (activity.selectedIndex == 0) {
            itemCount     = activity.videoAdapter.getItemCount();
        } else {
            itemCount     = activity.albumAdapter.getItemCount();
        }
        if ((index + 1) % 20 >= 8 && itemCount <= startPageIndex * 20 &&
            !activity.isLoading && k.b() &&
            activity.pageIndex <= activity.totalPages && index > 0) {
            activity.loadPage();
        }
    }
}
