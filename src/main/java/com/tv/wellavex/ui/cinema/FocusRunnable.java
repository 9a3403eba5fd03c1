/*
 * Requests focus for the view it was built with when a handler runs it.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

final class FocusRunnable implements Runnable {
    private View view;

    FocusRunnable(NearbyCinemaActivity activity, View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestFocus();
    }
}
