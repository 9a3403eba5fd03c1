/*
 * Retry handler for the empty view: it reloads the current category from page 1 and sets
 * pendingSelect, so a later successful showData marks the current category normal.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.tv.wellavex.common.view.RetryListener;

final class ReloadRetryListener implements RetryListener {

    private ShortVideoSubscribeInfoActivity activity;

    ReloadRetryListener(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.page = 1;
        activity.pendingSelect = true;
        activity.emptyView.hide();
        activity.loadPage(activity.tid, activity.page);
    }
}
