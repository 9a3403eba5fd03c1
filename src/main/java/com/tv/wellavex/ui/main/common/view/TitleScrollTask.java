/*
 * When run, turns horizontal scrolling of the card's title on or off, using the flag captured at
 * construction.
 */
package com.tv.wellavex.ui.main.common.view;

 final class TitleScrollTask implements Runnable {
    private TitleScrollListener listener;
    private boolean scrollable;

    TitleScrollTask(TitleScrollListener pListener, boolean flag) {
        this.listener = pListener;
        this.scrollable = flag;
    }

    @Override
    public final void run() {
        listener.view.titleView.setHorizontallyScrolling(scrollable);
    }
}
