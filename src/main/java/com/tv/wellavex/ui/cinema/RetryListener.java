/*
 * Restarts loading after a network failure: it hides the network status view and requests prevues
 * again, which is the first step of the activity's request chain.
 */
package com.tv.wellavex.ui.cinema;

final class RetryListener implements com.tv.wellavex.common.view.RetryListener {
    private NearbyCinemaActivity activity;

    RetryListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.networkStatusView.hide();
        activity.presenter2.requestPrevues(activity.prevuesRequestTag);
    }
}
