/*
 * Loads the next page when scrolling brings the grid's last item into view. It shares isLoading,
 * pageIndex and totalPages with CollectActivity.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    private CollectActivity activity;

    ScrollLoadListener(CollectActivity father) {
        this.activity = father;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The grid is given a GridLayoutManager, which is a LinearLayoutManager, so this cast
        // holds.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastPos = lm.findLastVisibleItemPosition();
        // Tab 0 reads videoAdapter and the other tabs read albumAdapter. A null adapter means page
        // 1 has not arrived yet, so nothing happens.
        if (activity.selectedIndex == 0) {
            if (activity.videoAdapter != null && !activity.isLoading) {
                // Positions start at 0, so adding 1 compares against the item count. With 20
                // items, a last visible position of 19 becomes 20 and triggers the load.
                lastPos++;
                if (lastPos == activity.videoAdapter.getItemCount() &&
                        !activity.isLoading && activity.pageIndex <= activity.totalPages) {
                    // Setting the flag before loadPage stops further onScrolled calls in the same
                    // scroll from sending duplicate requests.
                    activity.isLoading = true;
                    activity.loadPage();
                }
            }
        } else {
            if (activity.albumAdapter != null && !activity.isLoading) {
                lastPos++;
                if (lastPos == activity.albumAdapter.getItemCount() && !activity.isLoading &&
                        activity.pageIndex <= activity.totalPages) {
                    activity.isLoading = true;
                    activity.loadPage();
                }
            }
        }
    }
}
