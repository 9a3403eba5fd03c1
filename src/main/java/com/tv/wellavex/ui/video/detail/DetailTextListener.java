package com.tv.wellavex.ui.video.detail;

import com.tv.wellavex.ui.video.detail.view.ActorNameListener;

/**
 * Asks for the selected actor's other movies, leaving out the video whose page this is.
 */
final class DetailTextListener implements ActorNameListener {
    private DetailActivity activity;

    DetailTextListener(DetailActivity target) {
        this.activity = target;
    }

    @Override
    public final void onNameSelected(String s) {
        activity.detailPresenter.fetchActorMovies(s, activity.detailId);
    }
}
