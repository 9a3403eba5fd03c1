/*
 * Deferred call that, when run, passes the two stored views, in constructor order, to
 * IntentLauncher.layoutOverlay.
 */
package com.tv.wellavex.utils;

import android.view.View;

final class ViewSwapRunnable implements Runnable {

    private View firstView;
    private View secondView;

    ViewSwapRunnable(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        IntentLauncher.layoutOverlay(firstView, secondView);
    }
}
