/*
 * Starts the live page's network requests and routes each result back to a LiveDataListener held
 * through a WeakReference. Each LiveTabCallback method starts one request with its own tag and
 * callback class: onRefresh requests the time table, onFocusChanged the top list, onLoadingChanged
 * the hot section and onVisibilityChanged the extra rows. The boolean argument travels through the
 * callback back to the view. onTopDataLoaded forwards top data that is already loaded, without
 * making a request.
 */
package com.tv.wellavex.ui.main.live.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.live.LiveDataListener;
import com.tv.wellavex.ui.main.live.LiveTabCallback;

import java.lang.ref.WeakReference;

/**
 * 直播页数据获取P类
 */

public final class LiveDataPresenter implements LiveTabCallback {

    /**
     * Package-private so the callback classes can reach the view; held weakly so a pending request
     * does not keep the view alive.
     */
    WeakReference<LiveDataListener> viewRef;

    public LiveDataPresenter(LiveDataListener view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final void onRefresh() {
        ApiRequests.getLiveTimeTable("LIVE_TIME_TABLE", new LiveTimeTableCallback(this));
    }

    @Override
    public final void onFocusChanged(boolean scrollTop) {
        ApiRequests.getMainLiveTopList("HomeLiveData_Top", new TopDataCallback(this, scrollTop));
    }

    @Override
    public final void onTopDataLoaded(MainPageCommonTopData data, boolean scrollTop) {
        if (viewRef.get() != null) {
            viewRef.get().onTopDataRefreshed(data, scrollTop);
        }
    }

    @Override
    public final void onLoadingChanged(boolean scrollTop) {
        ApiRequests.getLiveHot("HOME_LIVEHOT_SELECT_DATA", new HotDataCallback(this, scrollTop));
    }

    @Override
    public final void onVisibilityChanged(boolean scrollTop) {
        ApiRequests.getMainLiveExtraList("HOME_LIVE_EXTRA_DATA", new ExtraDataCallback(this, scrollTop));
    }
}
