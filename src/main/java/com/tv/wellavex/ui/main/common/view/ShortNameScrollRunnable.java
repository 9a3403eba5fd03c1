/*
 * Turns horizontal scrolling of the owning card's short name on when focus is gained and off when
 * it is lost.
 */
package com.tv.wellavex.ui.main.common.view;

final class ShortNameScrollRunnable implements Runnable {
    private boolean visible;
    private ShortNameFocusListener outer;

    ShortNameScrollRunnable(ShortNameFocusListener listener, boolean visible) {
        outer = listener;
        this.visible = visible;
    }

    @Override
    public final void run() {
        outer.owner.shortNameView.setHorizontallyScrolling(this.visible);
    }
}
