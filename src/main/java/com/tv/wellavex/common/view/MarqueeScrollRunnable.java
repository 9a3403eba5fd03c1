/*
 * When run, copies the focus flag captured at posting time into the listener's text view as its
 * horizontal-scrolling setting.
 */
package com.tv.wellavex.common.view;

final class MarqueeScrollRunnable implements Runnable {
    private boolean enabled;
    private MarqueeScrollListener listener;

    MarqueeScrollRunnable(MarqueeScrollListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.listener.textView.setHorizontallyScrolling(this.enabled);
    }
}
