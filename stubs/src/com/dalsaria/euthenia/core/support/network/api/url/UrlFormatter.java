package com.dalsaria.euthenia.core.support.network.api.url;

/** Stand-in for the euthenia ad SDK's UrlFormatter: a tracker url as it is sent. */
public class UrlFormatter {

    public static String format(String url) {
        return url;
    }
}
