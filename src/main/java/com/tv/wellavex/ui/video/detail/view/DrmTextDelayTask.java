/*
 * Runs 50 ms after PlayerItemView.onFocusEntered posts it for a first-index-0 item. It sets
 * drmTextShown, so later focus entries recolour at once, then recolours the drm text's digits dark
 * grey.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

final class DrmTextDelayTask implements Runnable {
    private PlayerItemView playerItemView;

    DrmTextDelayTask(PlayerItemView playerItemView) {
        this.playerItemView = playerItemView;
    }

    @Override
    public final void run() {
        playerItemView.drmTextShown = true;
        PlayerItemView.highlightDigits(playerItemView.installStatusText, ((DetailPlayerPresenter) playerItemView.data).getPlayerItemDetailData().getDrm_info());
    }
}
