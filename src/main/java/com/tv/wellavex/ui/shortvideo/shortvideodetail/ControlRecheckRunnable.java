/*
 * Runnable that, like ControlHideRunnable, only calls the activity's enableRelatedFocus when run.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

final class ControlRecheckRunnable implements Runnable {

    private ShortVideoDetailActivity activity;

    ControlRecheckRunnable(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.enableRelatedFocus();
    }
}
