/*
 * Turns off horizontal scrolling of the tile's title. onLoseFocus posts this 50 ms after focus is
 * lost.
 */
package com.tv.wellavex.ui.video.detail.view;

final class ResetTitleScrollRunnable implements Runnable {

    private DetailRecommendView2 view;

    ResetTitleScrollRunnable(DetailRecommendView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.titleFocus.setHorizontallyScrolling(false);
    }

}
