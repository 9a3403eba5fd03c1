/*
 * Adds a gzip Accept-Encoding header and a UTF-8 JSON Content-Type header to every request, with
 * no conditions.
 */
package com.tv.wellavex.net.interceptors;

import com.wellavex.provider.dal.net.http.request.Request;
import com.wellavex.provider.dal.net.http.listener.ResponseCallback;

/**
 * Describe: 统一头部信息
 */
public final class HeaderInterceptor implements ResponseCallback {

    @Override
    public final void onResponse(Request request) {
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("Content-Type", "application/json;charset=utf-8");
    }
}
