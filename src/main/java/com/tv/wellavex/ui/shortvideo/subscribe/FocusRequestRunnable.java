/*
 * Posted by showData with a 50 ms delay to return focus to the grid after a first-page reload.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

final class FocusRequestRunnable implements Runnable {

    private ShortVideoSubscribeInfoActivity activity;

    FocusRequestRunnable(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.gridView.requestFocus();
    }
}
