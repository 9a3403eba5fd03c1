/*
 * Wraps the detail activity's clearScreenshot call in a Runnable so it can be posted or scheduled
 * to run later.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

final class ActivityActionRunnable implements Runnable {

    private ShortVideoDetailActivity activity;

    ActivityActionRunnable(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.clearScreenshot();
    }
}
