/*
 * Retry action for the no-network panel: it hides the panel and reloads with whichever source,
 * catid or url, the activity last chose.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.View;

final class NoNetRetryListener implements View.OnClickListener {
    private TvChannelsActivity activity;

    NoNetRetryListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.noNetRoot.setVisibility(View.INVISIBLE);
        activity.loadChannels();
    }
}
