/*
 * Scroll listener that calls the activity's onReachTail once the last list item is visible and
 * hides the no-more-data view otherwise; it runs on every scroll event.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

final class ShortVideoDetailScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {

    private ShortVideoDetailActivity activity;

    ShortVideoDetailScrollListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
        // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        android.support.v7.widget.LinearLayoutManager layoutManager = (android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 10 items, a last visible position of 9 gives 9 + 1 == 10. An empty list
        // reports -1, which also matches its count of 0.
        if (layoutManager.findLastVisibleItemPosition() + 1 == activity.videoAdapter.getItemCount())
            activity.onReachTail();
        else
            activity.noMoreDataView.setVisibility(android.view.View.GONE);
    }
}
