/*
 * Scroll listener for the grid, installed only when k.c() is true. When the last item becomes
 * visible it requests the next page, or, once page has passed maxPage, shows the bottom tip.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private ShortVideoSubscribeInfoActivity activity;

    LoadMoreScrollListener(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        //是否滚到底部
        if (activity.itemAdapter != null && lastVisibleItem + 1 == activity.itemAdapter.getItemCount() && !activity.loading && activity.page <= activity.maxPage) {
            activity.loading = true;
            activity.loadPage(activity.tid, activity.page);
        }else if (lastVisibleItem+1 == activity.itemAdapter.getItemCount() && activity.page > activity.maxPage){//无数据
            l.a(activity.gridView, 1490,ViewGroup.LayoutParams.WRAP_CONTENT, 394, 101, 0, 90);
            activity.bottomTipLayout.setVisibility(View.VISIBLE);
        }
        else{
            // Any other position hides the tip again, paired with the l.a call whose last argument
            // is 0 instead of 90.
            l.a(activity.gridView, 1490, ViewGroup.LayoutParams.WRAP_CONTENT, 394, 101, 0, 0);
            activity.bottomTipLayout.setVisibility(View.GONE);
        }
    }
}
