/*
 * Forwards a click on the menu logo to onLocalMovieSelect, which opens the full time table only
 * when it has more than eight entries.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

final class LocalMovieClickListener implements View.OnClickListener {
    private NearbyCinemaActivity activity;

    LocalMovieClickListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onLocalMovieSelect();
    }
}
