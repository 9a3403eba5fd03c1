package com.tv.wellavex.ui.shortvideo.series.view;

/**
 * Events of the series player: playback finished, the button row's keys and clicks, and the
 * fullscreen back, menu and up keys.
 */
public interface PlayNextListener {

    void onPlayNext();

    boolean onFocusMoveRight();

    boolean onFocusMoveDown();

    void onBackKey();

    void onMenuKey();

    void onUpKey();

    void onFavoriteClick();

    void onShareClick();

    void onFullscreenClick();
}
