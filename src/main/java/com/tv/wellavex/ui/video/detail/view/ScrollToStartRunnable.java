/*
 * Runs after a right key on an actor tile and sends the tile's recycler selection back to position
 * 0.
 */
package com.tv.wellavex.ui.video.detail.view;

final class ScrollToStartRunnable implements Runnable {

    private ActorItemView view;

    ScrollToStartRunnable(ActorItemView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.recyclerView.setSelectedPosition(0, 0);
    }
}
