package com.tv.wellavex.ui.video.detail;

import android.content.Intent;
import android.text.TextUtils;

import com.tv.wellavex.common.view.RetryListener;
import com.tv.wellavex.ui.main.NewMainActivity;

/**
 * Retry handler for the detail page's error view.
 */
final class DetailBackListener implements RetryListener {
    private DetailActivity activity;

    DetailBackListener(DetailActivity target) {
        this.activity = target;
    }

    @Override
    public final void onRetry() {
        // Pages opened from a push close instead of reloading. They open the main screen first
        // when returnToMain is set or pushFlag is exactly "true".
        if (activity.openedFromPush) {
            if (activity.returnToMain || (!TextUtils.isEmpty(activity.pushFlag) && "true".equals(activity.pushFlag))) {
                activity.startActivity(new Intent(activity, NewMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
            } else {
                activity.finish();
            }
        } else {
            // Otherwise the page is reset and both the detail and the player list are requested
            // again for the same movieId and sourceTag.
            DetailActivity.access$3700(activity, false);
            DetailActivity.access$3900(activity, false);
            activity.sideController.reset();
            activity.reloadDetail();
            activity.detailPresenter.loadDetail(activity.movieId, activity.sourceTag);
            activity.detailPresenter.loadPlayers(activity.movieId, activity.sourceTag, activity.extra);
        }
    }
}
