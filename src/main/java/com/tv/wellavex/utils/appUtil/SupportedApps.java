/*
 * Keeps a static list of package names and, while filling it, starts a find-apps page request
 * whenever FindAppsCache has nothing yet. getSupportedApps fills the list lazily on first use.
 * After that the list holds thirty names, so later getSupportedApps calls return it without
 * calling initSupportedApps or touching the network.
 */
package com.tv.wellavex.utils.appUtil;

import android.util.Log;

import com.tv.wellavex.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public final class SupportedApps {
    /**
     * Request key passed to ApiRequests.getFindAppsPage; the static block sets it to "applist".
     */
    private static Object appListKey;
    private static List<String> supportedApps;

    static {
        SupportedApps.supportedApps = new ArrayList<String>();
        SupportedApps.appListKey = "applist";
    }

    public static void initSupportedApps() {
        try {
            if (SupportedApps.supportedApps == null) {
                SupportedApps.supportedApps = new ArrayList<String>();
            }
            // Filling only an empty list stops repeated calls from adding duplicates. The thirty
            // names below are added in this order.
            if (SupportedApps.supportedApps.size() == 0) {
                SupportedApps.supportedApps.add("net.myvst.v2");
                SupportedApps.supportedApps.add("com.fun.tv");
                SupportedApps.supportedApps.add("com.luxtone.tuzi3");
                SupportedApps.supportedApps.add("com.moretv.android");
                SupportedApps.supportedApps.add("cn.com.wasu.main");
                SupportedApps.supportedApps.add("com.cibn.tv");
                SupportedApps.supportedApps.add("com.ktcp.video");
                SupportedApps.supportedApps.add("cn.beevideo");
                SupportedApps.supportedApps.add("cn.cibntv.ott");
                SupportedApps.supportedApps.add("com.sohuott.tv.vod");
                SupportedApps.supportedApps.add("com.molitv.android");
                SupportedApps.supportedApps.add("com.gitvdemo.video");
                SupportedApps.supportedApps.add("com.gitvdemoyfk.video");
                SupportedApps.supportedApps.add("com.gitvdemobsl.video");
                SupportedApps.supportedApps.add("tvfan.tv");
                SupportedApps.supportedApps.add("com.yusi.app.mv4tv");
                SupportedApps.supportedApps.add("com.togic.livevideo");
                SupportedApps.supportedApps.add("com.voole.epg");
                SupportedApps.supportedApps.add("com.yuedong.fitness.tv");
                SupportedApps.supportedApps.add("com.pplive.androidxl");
                SupportedApps.supportedApps.add("com.konka.voole.video");
                SupportedApps.supportedApps.add("com.starcor.mango");
                SupportedApps.supportedApps.add("com.vcinema.client.tv");
                SupportedApps.supportedApps.add("com.gameabc.zhanqiAndroidTv");
                SupportedApps.supportedApps.add("com.android.launcher1905");
                SupportedApps.supportedApps.add("com.dluxtv.shafamovie");
                SupportedApps.supportedApps.add("com.mirageengine.tv.xxtbkt");
                SupportedApps.supportedApps.add("net.cibntv.ott.sk");
                SupportedApps.supportedApps.add("com.lovetv.jslive");
                SupportedApps.supportedApps.add("cc.zlive.tv");
            }
            // This check runs on every call, even when the list was already full, so direct
            // callers retry the request until FindAppsCallback stores a non-empty list.
            if (FindAppsCache.apps == null || FindAppsCache.apps.size() == 0) {
                ApiRequests.getFindAppsPage(SupportedApps.appListKey, new FindAppsCallback());
            }
        }
        catch (Exception e) {
            // Any exception, including one thrown while starting the request, is logged and
            // swallowed, so callers never see it.
            Log.e("initSupportedApp", e.getMessage(), (Throwable) e);
        }
    }

    /**
     * Returns the shared static list itself, so a change made by one caller is seen by every other
     * caller.
     */
    public static List<String> getSupportedApps() {
        // The null check covers the field having been cleared; initSupportedApps recreates the
        // list in that case.
        if (SupportedApps.supportedApps == null || SupportedApps.supportedApps.size() == 0) {
            initSupportedApps();
        }
        return SupportedApps.supportedApps;
    }
}
