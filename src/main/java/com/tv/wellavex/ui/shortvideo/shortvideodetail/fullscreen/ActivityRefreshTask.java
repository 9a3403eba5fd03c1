/*
 * Runnable that, when run, tells the fullscreen activity it was built with to clear its
 * screenshot.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

final class ActivityRefreshTask implements Runnable {

    private ShortFullscreenActivity activity;

    ActivityRefreshTask(ShortFullscreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {

        activity.clearScreenshot();

    }
}
