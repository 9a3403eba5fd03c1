/*
 * Collects the package names of installed apps of type THIRD_APP, joins them with commas and sends
 * them through ApiRequests.getMoreApps. The reply reaches the AppInfoCallback through an
 * AppInfoRequestCallback.
 */
package com.tv.wellavex.ui.main.mine;

import android.content.pm.PackageInfo;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description:  应用市场和助手应用的控制类
 */

public final class AppInfoPresenter {
    /**
     * Held weakly, so the presenter does not keep its callback alive; a callback that has been
     * collected simply misses the result.
     */
    WeakReference<AppInfoCallback> viewRef;

    public AppInfoPresenter(AppInfoCallback callback) {
        this.viewRef = new WeakReference<>(callback);
    }

    public final void loadAppInfo() {
        //查询的时候是逗号分隔
        StringBuilder builder = new StringBuilder();
        List<PackageInfo> packageInfoList = PackageHelper.getPackagesByType(PackageUtil.PackageType
                .THIRD_APP);
        for (int i = 0; i < packageInfoList.size(); i++) {
            builder.append(packageInfoList.get(i).applicationInfo.packageName);
            // A comma goes only between names: packages a, b and c give "a,b,c", and no packages
            // give an empty string.
            if (i != packageInfoList.size() - 1) {
                builder.append(",");
            }
        }
        ApiRequests.getMoreApps(this, new AppInfoRequestCallback(this), builder
                .toString());
    }
}
