package com.tv.wellavex.ui.live.shopping;

import com.tv.wellavex.common.view.baseView.ErrorActionListener;

/**
 * Retry on the shopping error page requests the programme list again. The arrow keys stay on
 * the page.
 */
final class ErrorRetryListener implements ErrorActionListener {
    private ShoppingActivity activity;

    ErrorRetryListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadData();
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onRight() {
    }
}
