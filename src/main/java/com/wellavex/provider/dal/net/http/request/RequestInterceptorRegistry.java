/*
 * Process-wide registry keeping two insertion-ordered lists, one of ResponseCallback and one of
 * RequestMarker, reached through getInstance, which returns the single instance held by
 * RequestInterceptorRegistryHolder. The add methods return this for chaining and skip entries
 * already present by equals; the getters return the live lists, so callers can read or modify them
 * directly.
 */
package com.wellavex.provider.dal.net.http.request;

import com.wellavex.provider.dal.net.http.listener.RequestMarker;
import com.wellavex.provider.dal.net.http.listener.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：请求拦截处理器注册实例
 */
public final class RequestInterceptorRegistry {

    //请求拦截器
    private List<ResponseCallback> requestInterceptors = new ArrayList<>();
    //响应拦截器
    private List<RequestMarker> responseInterceptors = new ArrayList<>();

    public static RequestInterceptorRegistry getInstance() {
        return RequestInterceptorRegistryHolder.instance;
    }

    /**
     * 添加请求拦截器
     */
    public final RequestInterceptorRegistry addRequestInterceptor(ResponseCallback requestInterceptor) {
        // Duplicates by equals are dropped, so adding the same callback twice leaves one entry.
        if (!requestInterceptors.contains(requestInterceptor)) {
            requestInterceptors.add(requestInterceptor);
        }
        return this;
    }

    /**
     * 添加响应拦截器
     */
    public final RequestInterceptorRegistry addResponseInterceptor(RequestMarker responseInterceptor) {
        if (!responseInterceptors.contains(responseInterceptor)) {
            responseInterceptors.add(responseInterceptor);
        }
        return this;
    }

    public final List<ResponseCallback> getRequestInterceptors() {
        return requestInterceptors;
    }

    public final List<RequestMarker> getResponseInterceptors() {
        return responseInterceptors;
    }
}
