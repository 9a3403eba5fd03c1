/*
 * Lifecycle hooks to resume, pause and release playback.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

public interface PlaybackLifecycle {


    void resume();


    void pause();


    void release();


}
