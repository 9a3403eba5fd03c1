/*
 * Turns horizontal scrolling of the owning card's focus title on when focus is gained and off when
 * it is lost.
 */
package com.tv.wellavex.ui.main.common.view;

final class TitleScrollRunnable implements Runnable {
    private boolean visible;
    private TitleFocusListener outer;

    TitleScrollRunnable(TitleFocusListener listener, boolean visible) {
        outer = listener;
        this.visible = visible;
    }

    @Override
    public final void run() {
        outer.owner.titleFocusView.setHorizontallyScrolling(visible);
    }
}
