package com.dalsaria.euthenia.core.support.network.api;

/** Stand-in for the euthenia ad SDK's ApiUrls: the ad service's endpoints (none is reached: see RequestFactory). */
public class ApiUrls {

    public static String getCheckUrl() {
        return "/check";
    }

    public static String getFetchUrl() {
        return "/fetch";
    }
}
