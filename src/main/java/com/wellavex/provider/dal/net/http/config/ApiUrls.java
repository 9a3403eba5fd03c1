/*
 * Builds absolute request URLs by putting a base URL in front of a relative path. The base is
 * chosen from the build type and the test-host switch on AppComponent.
 */
package com.wellavex.provider.dal.net.http.config;

import com.wellavex.provider.bll.application.AppComponent;

/**
 * 接口统一配置
 */
public final class ApiUrls {

    //region [ 变量]
    private static final String HOST = "dev.server.example";
    private static final String BASE_URL = "http://" + HOST;
    private static final String BASE_URL_HTTPS = "https://" + HOST;
    //endregion

    public static String resolveUrl(final String url) {
        final boolean useBaseUrl = AppComponent.getInstance().isTestHostEnabled();
        final String decidedBaseUrl;
        // The test base is used only in a non-release build with the test host enabled. A release
        // build always gets the fixed base, even if the switch is on.
        if (!AppComponent.isReleaseBuild() && useBaseUrl) {
            decidedBaseUrl = BASE_URL;
        } else {
            decidedBaseUrl = "http://server.example";
        }
        // A url that already contains the chosen base comes back unchanged, so resolving twice
        // does not double the prefix. Otherwise the two are joined as they stand: a path like
        // "/list" becomes base + "/list".
        return url.contains(decidedBaseUrl) ? url : (decidedBaseUrl + url);
    }
}
