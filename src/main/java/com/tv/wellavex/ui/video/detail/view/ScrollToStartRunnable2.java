/*
 * Moves the row's selection back to position 0. onRight posts this when right is pressed on an
 * edge tile.
 */
package com.tv.wellavex.ui.video.detail.view;

final class ScrollToStartRunnable2 implements Runnable {

    private DetailRecommendView2 view;

    ScrollToStartRunnable2(DetailRecommendView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.recyclerView.setSelectedPosition(0, 0);
    }
}
