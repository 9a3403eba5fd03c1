/*
 * Forwards any touch event on BackToHomeView's button to its listener's onBack.
 */
package com.tv.wellavex.ui.cinema.view;

import android.view.MotionEvent;
import android.view.View;

final class BackTouchListener implements View.OnTouchListener {
    private BackToHomeView owner;

    BackTouchListener(BackToHomeView view) {
        this.owner = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.listener.onBack();
        // Returning false leaves the event unconsumed, so the button's own handling, including its
        // click listener, still runs.
        return false;
    }
}
