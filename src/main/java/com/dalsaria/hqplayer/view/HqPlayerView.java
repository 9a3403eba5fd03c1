package com.dalsaria.hqplayer.view;

import android.view.Surface;

import com.dalsaria.hqplayer.player.StatefulPlayer;

/**
 * A view a StatefulPlayer is bound to: it gives the player its surface and hears every mode change.
 */
public interface HqPlayerView {

    Surface getSurface();

    void onModeChanged(int mode);

    /**
     * The player has been bound to another view.
     */
    void onUnbind();

    void setPlayer(StatefulPlayer player);
}
