/*
 * Turns horizontal scrolling of an AlbumItemView's name text on when it gains focus and off when
 * it loses focus, using the flag captured at construction.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

final class MarqueeScrollRunnable implements Runnable {
    private MarqueeFocusListener owner;
    private boolean scrollable;

    MarqueeScrollRunnable(MarqueeFocusListener listener, boolean scrollable) {
        this.owner = listener;
        this.scrollable = scrollable;
    }

    @Override
    public final void run() {
        // With scrolling on, the text may run wider than the view instead of wrapping.
        this.owner.albumView.nameText.setHorizontallyScrolling(scrollable);
    }
}
