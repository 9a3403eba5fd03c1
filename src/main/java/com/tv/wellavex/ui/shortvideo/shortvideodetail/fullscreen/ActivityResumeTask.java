package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

/**
 * Hides the fullscreen title and menu hint when run. It keeps a strong reference to the activity.
 */
final class ActivityResumeTask implements Runnable {

    private ShortFullscreenActivity activity;

    ActivityResumeTask(ShortFullscreenActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void run() {

        activity.videoView.hideTitleAndMenu();

    }
}
