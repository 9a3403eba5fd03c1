/*
 * Runs after a left key on an actor tile. It moves the tile's recycler selection to the movie
 * index held by the actor data, and an index of -1 leaves the selection unchanged.
 */
package com.tv.wellavex.ui.video.detail.view;

final class ScrollToMovieRunnable implements Runnable {
    private ActorItemView view;

    ScrollToMovieRunnable(ActorItemView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        int index = view.data.getMovieIndex();

        if (index != -1) {
            view.recyclerView.setSelectedPosition(index, 0);
        }
    }
}
