/*
 * When left is pressed on an edge tile, moves the row's selection to the item's recommend index. A
 * recommend index of -1 leaves the selection unchanged.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;

final class ScrollToRecommendRunnable implements Runnable {

    private DetailRecommendView2 view;

    ScrollToRecommendRunnable(DetailRecommendView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        int index = ((PgrecommendPageData.ItemEntity) view.data).getRecommendIndex();
        if (index != -1) {
            view.recyclerView.setSelectedPosition(index, 0);
        }
    }
}
