/*
 * Forwards each click on the view it is attached to into the activity's onLocalMovieSelect.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

final class NearbyCinemaClickListener implements View.OnClickListener {

    private NearbyCinemaActivity activity;

    NearbyCinemaClickListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onLocalMovieSelect();
    }

}
