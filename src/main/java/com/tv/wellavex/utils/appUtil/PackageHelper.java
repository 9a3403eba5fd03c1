/*
 * Combines static package-manager queries with a Glide ModelLoader. The loader turns a String
 * model into a Uri, making plain paths and scheme-less strings into file URIs, and hands it to the
 * wrapped Uri loader, which supplies the actual fetcher. The static helpers look up PackageInfo,
 * judge whether an app is missing or below a fixed minimum versionCode, list installed packages by
 * PackageUtil.PackageType, and start ProcessKiller on a new thread.
 */
package com.tv.wellavex.utils.appUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.tv.wellavex.TV_application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageHelper<T> implements ModelLoader<String, T> {
    /**
     * Delegate that does the real loading once a String model has become a Uri.
     */
    private final ModelLoader<Uri, T> uriLoader;

    /**
     * Null or empty names and every lookup failure give null; GET_META_DATA also fills
     * applicationInfo.metaData.
     */
    public static PackageInfo findPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        if (packageName == null || "".equals(packageName)) {
            return null;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    /**
     * True when the package is not installed, or when its versionCode is under the fixed minimum
     * listed for that name; packages absent from the list are never outdated. Example: a package
     * whose entry requires 111 reports true at versionCode 110 and false at 111. Because the tests
     * are joined by OR, a name listed twice is outdated below the larger of its two thresholds.
     */
    public static boolean isAppMissingOrOutdated(Context context, String packageName) {
        boolean flag = false;
        PackageInfo packageInfo = findPackageInfo(context, packageName);
        if (packageInfo == null || TextUtils.isEmpty(packageName)) {
            return true;
        }
        if ((packageName.equals("net.myvst.v2") && packageInfo.versionCode < 3152) || ((packageName.equals("com.gitvdemo.video") && packageInfo.versionCode < 48173) || ((packageName.equals("com.ktcp.video") && packageInfo.versionCode < 1204) || ((packageName.equals("com.duowan.kiwitv") && packageInfo.versionCode < 397) || ((packageName.equals("tg.zhibodi.browser2") && packageInfo.versionCode < 63) || ((packageName.equals("com.gitvdemo.video") && packageInfo.versionCode < 44531) || (packageName.equals("com.elinkway.tvlive2") && packageInfo.versionCode < 111))))))) {
            flag = true;
        }
        return packageName.equals("cn.cibntv.ott") && packageInfo.versionCode < 50005 ? true : flag;
    }

    /**
     * Returns at once, and ProcessKiller does its work on the new thread.
     */
    public static void killBackgroundProcesses() {
        new Thread(new ProcessKiller()).start();
    }

    public PackageHelper(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(String model, int width, int height) {
        Uri uri;
        // An empty model yields no fetcher.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        // Strings with a scheme, such as content or file URIs, pass through unchanged. A relative
        // path like images/a.png parses without a scheme and so also becomes a file URI.
        if (model.startsWith("/")) {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            if (uri.getScheme() == null) {
                uri = toFileUri(model);
            }
        }
        return this.uriLoader.getResourceFetcher(uri, width, height);
    }

    private static Uri toFileUri(String packageName) {
        return Uri.fromFile(new File(packageName));
    }

    public static List<PackageInfo> getPackagesByType(PackageUtil.PackageType packageType) {
        List<PackageInfo> packageInfos = new ArrayList<>();
        // Flags 0 fills only the basic fields, which is enough for the applicationInfo.flags tests
        // below.
        List<PackageInfo> installedPackages = TV_application.getInstance().getPackageManager().getInstalledPackages(0);
        switch (packageType) {
            case ALL_APP:
                return installedPackages;
            case THIRD_APP:
                PackageManager pm = TV_application.getInstance().getPackageManager();
                for (PackageInfo packageInfo : installedPackages) {
                    // System apps are excluded. A package must also have
                    // a launch intent and a resolvable launcher activity, and this app's own
                    // package is left out.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && pm.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
                        resolveIntent.addCategory("android.intent.category.LAUNCHER");
                        resolveIntent.setPackage(packageInfo.packageName);
                        ResolveInfo resolveinfo = pm.resolveActivity(resolveIntent, PackageManager.GET_INTENT_FILTERS);
                        if (resolveinfo != null && !packageInfo.packageName.equals("com.tv.wellavex")) {
                            packageInfos.add(packageInfo);
                        }
                    }
                }
                return packageInfos;
            // Uses the same launcher checks as THIRD_APP, but this app's own package is not
            // excluded here.
            case SYSTEM_APP:
                for (PackageInfo packageInfo2 : installedPackages) {
                    if ((packageInfo2.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        PackageManager pm2 = TV_application.getInstance().getPackageManager();
                        if (pm2.getLaunchIntentForPackage(packageInfo2.packageName) != null) {
                            Intent resolveIntent2 = new Intent("android.intent.action.MAIN", null);
                            resolveIntent2.addCategory("android.intent.category.LAUNCHER");
                            resolveIntent2.setPackage(packageInfo2.packageName);
                            ResolveInfo resolveinfo2 = pm2.resolveActivity(resolveIntent2, PackageManager.GET_INTENT_FILTERS);
                            if (resolveinfo2 != null) {
                                packageInfos.add(packageInfo2);
                            }
                        }
                    }
                }
                return packageInfos;
            // Apps installed on external storage, with no launcher check.
            case SDCARD_APP:
                for (PackageInfo packageInfo3 : installedPackages) {
                    if ((packageInfo3.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        packageInfos.add(packageInfo3);
                    }
                }
                return packageInfos;
            }
        // Any other type returns an empty list.
        return packageInfos;
    }

    /**
     * Returns null when the package is not installed; the exception is printed, not thrown.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return TV_application.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null name counts as not installed; any installed package returns true, regardless of
     * version.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        if (packageName == null) {
            return false;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }
}
