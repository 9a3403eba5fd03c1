/*
 * When run, turns horizontal scrolling of the card's short name on or off, using the flag captured
 * at construction.
 */
package com.tv.wellavex.ui.main.common.view;

 final class ShortNameScrollTask implements Runnable {
    private ShortNameListener listener;
    private boolean scrollable;
    ShortNameScrollTask(ShortNameListener pListener, boolean flag) {
        this.listener = pListener;
        this.scrollable = flag;
    }

    @Override
    public final void run() {
        listener.view.shortNameView.setHorizontallyScrolling(scrollable);
    }
}
