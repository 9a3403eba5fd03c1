/*
 * Runnable posted by ScrollFocusListener. It sets the tile marquee's horizontal scrolling to the
 * captured flag.
 */
package com.tv.wellavex.ui.main.home.view;

final class ScrollRunnable implements Runnable {

    private ScrollFocusListener listener;
    private boolean    scrollable;

    ScrollRunnable(ScrollFocusListener listener, boolean scrollable) {
        this.listener = listener;
        this.scrollable = scrollable;
    }

    @Override
    public final void run() {
        listener.itemView.focusTitleView.setHorizontallyScrolling(scrollable);
    }
}
