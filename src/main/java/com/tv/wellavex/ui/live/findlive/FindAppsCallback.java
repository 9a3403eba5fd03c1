/*
 * Receives the find-apps page response and stores its list in the static FindAppsCache.apps, where
 * showApps reads it. When the list is non-empty, it hides the no-network layout, shows the grid
 * and title, and calls loadLocalApps. onResponse and onFailure are empty, so a failed request
 * leaves the views as onResume set them.
 */
package com.tv.wellavex.ui.live.findlive;

import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.FindAppsPageData;
import com.tv.wellavex.utils.appUtil.FindAppsCache;

final class FindAppsCallback extends HttpCallback {
    private FindLiveAppsActivity activity;

    FindAppsCallback(FindLiveAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String responseString) {

    }

    @Override
    public final void onSuccess(Object obj) {
        // 拉取发现接口
        FindAppsPageData data = (FindAppsPageData) obj;
        if (data != null) {
            // Assigned even when the list is null or empty; onResume then requests again on its
            // next run.
            FindAppsCache.apps = data.listFindAppsData();

            if (FindAppsCache.apps != null && FindAppsCache.apps.size() > 0) {
                activity.noNetLayout.setVisibility(View.INVISIBLE);
                activity.appGrid.setVisibility(View.VISIBLE);
                activity.titleView.setVisibility(View.VISIBLE);
                activity.loadLocalApps();
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {

    }
}
