/*
 * Finishes the activity when the back-to-home view reports onBack; showError attaches that view
 * with this listener.
 */
package com.tv.wellavex.ui.cinema;

import com.tv.wellavex.ui.cinema.view.BackToHomeListener;

final class CloseListener implements BackToHomeListener {
    private NearbyCinemaActivity activity;

    CloseListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        //回退
        activity.finish();
    }
}
