/*
 * Click handler for the menu-refresh text that reloads the current category from page 1, the same
 * path the menu key takes.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    private ShortVideoSubscribeInfoActivity activity;

    RefreshClickListener(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.page = 1;
        activity.refreshing = true;
        activity.loadPage(activity.tid, activity.page);
    }
}
