/*
 * Holds the HomeDataListener weakly, so pending requests do not keep the screen alive; the home
 * callbacks read viewRef directly to reach it.
 */
package com.tv.wellavex.ui.main.home;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public final class HomePresenter {

    WeakReference<HomeDataListener> viewRef;

    public HomePresenter(HomeDataListener dataListener) {
        this.viewRef = new WeakReference<>(dataListener);
    }

    public void fetchShortVideo(String obj) {
        ApiRequests.getHomeShortVideoRecommend(obj, new HomeShortVideoCallback(this));
    }
}
