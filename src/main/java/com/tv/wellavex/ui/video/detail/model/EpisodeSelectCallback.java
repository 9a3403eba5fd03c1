/*
 * Forwards an episode picked in the EpisodeDialog, together with the presenter's item data, to the
 * presenter's episodeListener. onPlayAction checks that listener for null before creating the
 * dialog.
 */
package com.tv.wellavex.ui.video.detail.model;

import com.tv.wellavex.ui.video.detail.dialog.OnEpisodeClickListener;

final class EpisodeSelectCallback implements OnEpisodeClickListener {
    private DetailPlayerPresenter presenter;

    EpisodeSelectCallback(DetailPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onEpisodeClick(DetailEpisodeData episodeItemDetailData) {
        presenter.episodeListener.onResult(episodeItemDetailData, presenter.getPlayerItemDetailData());
    }
}
