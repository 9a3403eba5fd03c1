/*
 * Installed by KeyNavigationView's AttributeSet constructor. Lifting a finger calls
 * onConfirm(true). A move is reported unhandled so it can propagate, and every other action, such
 * as a press, is consumed.
 */
package com.tv.wellavex.common.view.baseView;

import android.view.MotionEvent;
import android.view.View;

final class ChildTouchListener implements View.OnTouchListener {
    private KeyNavigationView view;

    ChildTouchListener(KeyNavigationView view) {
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
