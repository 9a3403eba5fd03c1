/*
 * Installed by KeyNavigationView's Context constructor. A finger release calls onConfirm(true).
 * Moves return false so they propagate, and every other action is consumed.
 */
package com.tv.wellavex.common.view.baseView;

import android.view.MotionEvent;
import android.view.View;

final class ParentTouchListener implements View.OnTouchListener {
    private KeyNavigationView view;

    ParentTouchListener(KeyNavigationView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.onConfirm(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            handled = false;
        }
        return handled;
    }
}
