package com.tv.wellavex.ui.shortvideo.series;

import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.ErrorActionListener;

/**
 * Retry takes the error page off the window and loads the series again. The page covers the
 * screen, so the arrow keys have nowhere to go.
 */
final class ErrorRetryListener implements ErrorActionListener {
    private SeriesActivity activity;

    ErrorRetryListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        ((ViewGroup) activity.errorLayout.getParent()).removeView(activity.errorLayout);
        // reloadData empties the lists, so the series is asked for again from its first page.
        activity.page = 1;
        activity.loadingMore = false;
        activity.reloadData();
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
