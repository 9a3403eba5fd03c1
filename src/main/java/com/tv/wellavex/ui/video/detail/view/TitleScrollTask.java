/*
 * Applies a focus change to the title: the app name scrolls only while focused, and for type 0
 * items the install text goes to full alpha on focus and back to 0.5 when focus is lost.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

final class TitleScrollTask implements Runnable {
    private boolean hasFocus;
    private TitleScrollListener listener;

    TitleScrollTask(TitleScrollListener listener, boolean hasFocus) {
        this.listener = listener;
        this.hasFocus = hasFocus;
    }

    @Override
    public final void run() {
        listener.playerItemView.appNameText.setHorizontallyScrolling(hasFocus);
        // Other types keep the install text's alpha unchanged here.
        if (((DetailPlayerPresenter) listener.playerItemView.data).getPlayerItemDetailData().getType() == 0) {
            com.nineoldandroids.view.ViewHelper.setAlpha(listener.playerItemView.installStatusText, hasFocus ? 1 : 0.5f);
        }
    }
}
