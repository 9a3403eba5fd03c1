/*
 * Holds a row and position captured at click time. When it runs after onConfirm's delay, it asks
 * the card to advance to its next entry unless the position is negative.
 */
package com.tv.wellavex.ui.main.common.view;

final class DelayedPlayRunnable implements Runnable {
    private CommonTopItemView outer;
    private int position;
    private String row;

    DelayedPlayRunnable(CommonTopItemView commonTopItemView, int position, String row) {
        outer = commonTopItemView;
        this.position = position;
        this.row = row;
    }

    @Override
    public final void run() {
        if (this.position >= 0) {
            outer.playNextEpisode(this.row, this.position);
        }

    }
}
