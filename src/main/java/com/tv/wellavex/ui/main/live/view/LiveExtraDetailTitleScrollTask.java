/*
 * Runnable queued by LiveExtraDetailTitleScrollListener; when run, it enables or disables
 * horizontal scrolling of the detail view's shortNameText using the focus flag captured at
 * creation.
 */
package com.tv.wellavex.ui.main.live.view;

final class LiveExtraDetailTitleScrollTask implements Runnable {
    private boolean scrollEnabled;
    private LiveExtraDetailTitleScrollListener owner;

    LiveExtraDetailTitleScrollTask(LiveExtraDetailTitleScrollListener owner, boolean scrollEnabled) {
        this.owner = owner;
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public final void run() {
        owner.detailView.shortNameText.setHorizontallyScrolling(scrollEnabled);
    }
}
