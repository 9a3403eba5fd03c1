package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

/**
 * Resumes the activity's videoView when run. It keeps a strong reference to the activity.
 */
final class ActivityResumeTask implements Runnable {

    private ShortFullscreenActivity activity;

    ActivityResumeTask(ShortFullscreenActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void run() {

        activity.videoView.resumePlay();

    }
}
