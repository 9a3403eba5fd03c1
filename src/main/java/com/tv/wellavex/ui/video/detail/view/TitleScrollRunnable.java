/*
 * Applies the focus flag captured when it was created to the tile's title scrolling. It reaches
 * the title through the listener's owner when it runs.
 */
package com.tv.wellavex.ui.video.detail.view;

final class TitleScrollRunnable implements Runnable {

    private TitleScrollListener2 listener;
    private boolean scrollEnabled;

    TitleScrollRunnable(TitleScrollListener2 listener, boolean scrollEnabled) {
        this.listener = listener;
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void run() {
        listener.owner.titleFocus.setHorizontallyScrolling(scrollEnabled);
    }
}
