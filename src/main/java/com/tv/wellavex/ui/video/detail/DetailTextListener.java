package com.tv.wellavex.ui.video.detail;

import com.tv.wellavex.ui.video.detail.view.ActorNameListener;

/**
 * Forwards the selected actor name to the activity through access$3000.
 */
final class DetailTextListener implements ActorNameListener {
    private DetailActivity activity;

    DetailTextListener(DetailActivity target) {
        this.activity = target;
    }

    @Override
    public final void onNameSelected(String s) {
        DetailActivity.access$3000(activity, s);
    }
}
