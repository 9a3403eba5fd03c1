/*
 * Receives the find-apps page that SupportedApps requests, stores its entries in
 * FindAppsCache.apps, then marks each entry whose package name matches an installed package.
 * Failures and raw responses are ignored and leave the cache as it was, so initSupportedApps asks
 * again while the cache is null or empty.
 */
package com.tv.wellavex.utils.appUtil;

import android.content.pm.PackageInfo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.FindAppsPageData;

import java.util.ArrayList;
import java.util.List;

final class FindAppsCallback extends HttpCallback {
    @Override
    public final void onFailure(final Exception e) {
    }

    @Override
    public final void onSuccess(final Object o) {
        final FindAppsPageData findAppsPageData = (FindAppsPageData) o;
        // A null page or a null list leaves the earlier cache untouched.
        if (findAppsPageData == null || findAppsPageData.listFindAppsData() == null) {
            return;
        }
        FindAppsCache.apps = findAppsPageData.listFindAppsData();
        final List<PackageInfo> packagesByType = PackageHelper.getPackagesByType(PackageUtil.PackageType.ALL_APP);
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < packagesByType.size(); ++i) {
            list.add(packagesByType.get(i).packageName);
        }
        // Entries whose package is not installed keep the installed flag they arrived with.
        for (int j = 0; j < FindAppsCache.apps.size(); ++j) {
            if (list.contains(FindAppsCache.apps.get(j).getPackname())) {
                FindAppsCache.apps.get(j).setInstalled(true);
            }
        }
    }

    @Override
    public final void onResponse(final String s) {
    }
}
