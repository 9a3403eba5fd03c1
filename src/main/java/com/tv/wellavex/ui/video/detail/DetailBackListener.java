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
        // With valid data (the offline message) the page closes instead of reloading. It opens the
        // main screen first when bootRecommended is set or fromAd is exactly "true".
        if (activity.dataValid) {
            if (activity.bootRecommended || (!TextUtils.isEmpty(activity.fromAd) && "true".equals(activity.fromAd))) {
                activity.startActivity(new Intent(activity, NewMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
            } else {
                activity.finish();
            }
        } else {
            // Otherwise the page is reset and both the detail and the player list are requested
            // again for the same detailId and playPayType.
            activity.movieLoaded = false;
            activity.playerLoaded = false;
            activity.emptyView.hide();
            activity.showLoading();
            activity.detailPresenter.fetchMovieDetail(activity.detailId, activity.playPayType);
            activity.detailPresenter.fetchPlayerDetail(activity.detailId, activity.playPayType, activity.installedAppIds);
        }
    }
}
