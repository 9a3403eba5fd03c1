package com.tv.wellavex.ui.video.playvideo;

/**
 * Hides the menu hint; onPlaying posts it with a 5000 ms delay.
 */
final class PlaybackStartTask implements Runnable {
    private VideoActivity activity;
    PlaybackStartTask(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void run() {
        activity.videoView.hideMenuHint();
    }
}
