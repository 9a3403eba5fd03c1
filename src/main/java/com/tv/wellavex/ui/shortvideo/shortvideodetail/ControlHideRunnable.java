/*
 * Runnable that calls the activity's enableRelatedFocus when run; it keeps a plain, strong
 * reference to the activity for as long as the runnable itself is held.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

final class ControlHideRunnable implements Runnable {

    private ShortVideoDetailActivity activity;

    ControlHideRunnable(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.enableRelatedFocus();
    }
}
