/*
 * Host hooks the half-screen player view calls for playback end, D-pad escapes and icon clicks.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.view;

public interface ShortHalfScreenVideoCallback {
    void onPlaybackCompleted();

    boolean onRightKey();

    boolean onDownKey();

    void onFavoriteClick();

    void onShareClick();

    void onFullscreenClick();
}
