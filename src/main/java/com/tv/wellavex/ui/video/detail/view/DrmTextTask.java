/*
 * Runs 200 ms after onDataChanged posts it for rows other than index 0. It rewrites the install
 * status text from drm info, with digits and dashes in amber.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

final class DrmTextTask implements Runnable {
    private PlayerItemView playerItemView;

    DrmTextTask(PlayerItemView playerItemView) {
        this.playerItemView = playerItemView;
    }

    @Override
    public final void run() {
        PlayerItemView.highlightDigitsAmber(((DetailPlayerPresenter) this.playerItemView.data).getPlayerItemDetailData().getDrm_info(), this.playerItemView.installStatusText);
    }
}
