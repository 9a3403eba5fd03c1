/*
 * Mutable request description built by chained calls: a method string ("Get" by default, switched
 * by useGet or usePost), a URL fixed at creation, and sorted header, parameter and extra maps that
 * stay null until first filled. execute hands this object and the expected response class to
 * RequestExecutor, which returns the Observable. Getters return the maps themselves, so callers
 * that change them change the request.
 */
package com.wellavex.provider.dal.net.http.request;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.wellavex.provider.dal.net.http.RequestExecutor;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;

import java.util.TreeMap;

/**
 * 功    能：Request 模板, 可加参数
 */
public final class Request {

    /**
     * 请求方式(Get,Post)
     */
    private String method = "Get";
    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求头
     */
    private TreeMap<String, String> headers;
    /**
     * 参数
     */
    private TreeMap<String, String> parameters;
    /**
     * 附加参数
     */
    private TreeMap<String, String> extras;

    /**
     * Leaves url null; create(String) is the path that sets it.
     */
    @VisibleForTesting
    public Request() {
    }

    private Request(String url) {
        this.url = url;
    }

    /**
     * 创建一个请求对象
     */
    public static Request create(String url) {
        return new Request(url);
    }

    /**
     * 获取请求地址
     */
    public final String getUrl() {
        return url;
    }

    /**
     * 获取请求方式
     */
    public final String getMethod() {
        return method;
    }

    /**
     * 使用Get请求
     */
    public final Request useGet() {
        method = "Get";
        return this;
    }

    /**
     * 使用Post请求
     */
    public final Request usePost() {
        method = "Post";
        return this;
    }

    /**
     * 获取请求头
     */
    @Nullable
    public final TreeMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * 获取参数
     */
    @Nullable
    public final TreeMap<String, String> getParameters() {
        return parameters;
    }

    /**
     * 添加请求头数据
     */
    public final Request addHeader(String key, Object value) {
        // The map is created on first use; a null value is stored as the text "null", and a
        // repeated key replaces the earlier value.
        if (headers == null) {
            headers = new TreeMap<>();
        }
        headers.put(key, String.valueOf(value));
        return this;
    }

    /**
     * 添加参数数据
     */
    public final Request addParameter(String key, @Nullable Object value) {
        // Unlike addHeader, a null value is skipped entirely, so addParameter("page", null) on a
        // new request leaves getParameters() returning null.
        if (value != null) {
            if (parameters == null) {
                parameters = new TreeMap<>();
            }
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * 获取附加参数
     */
    public final TreeMap<String, String> getExtras() {
        return extras;
    }

    /**
     * 设置附加参数
     */
    public final void setExtras(TreeMap<String, String> extras) {
        // Replaces the map reference outright rather than merging entries into it.
        this.extras = extras;
    }

    /**
     * 执行请求
     */
    public final <T extends BaseHttpResponse> Observable<T> execute(final Class<T> cls) {
        new RequestExecutor();
        return RequestExecutor.execute(this, cls);
    }


    @Override
    public String toString() {
        // Extras are left out of this text.
        return "Request{" +
                "url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", headers=" + headers +
                ", parameters=" + parameters +
                '}';
    }
}
