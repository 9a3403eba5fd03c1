/*
 * Sets horizontal scrolling of the item's name view to the focus value captured at creation. It is
 * posted through ThreadUtils.runOnUiThread by MarqueeFocusListener.
 */
package com.tv.wellavex.ui.cinema.view;

final class MarqueeScrollRunnable implements Runnable {
    private boolean scrolling;
    private MarqueeFocusListener listener;

    MarqueeScrollRunnable(MarqueeFocusListener l, boolean scrolling) {
        this.listener = l;
        this.scrolling = scrolling;
    }

    @Override
    public final void run() {
        listener.itemView.nameView.setHorizontallyScrolling(scrolling);
    }
}
