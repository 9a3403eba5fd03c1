/*
 * Request.Builder subclass whose url and build overrides only delegate to OkHttp's builder but are
 * final, so subclasses cannot change them; create returns a fresh builder.
 */
package com.wellavex.provider.dal.net.http;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 底层OkHttp请求构建器
 */
public class RequestBuilder extends Request.Builder {

    private static final String TAG = RequestBuilder.class.getSimpleName();

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    @Override
    public final Request.Builder url(HttpUrl url) {
        return super.url(url);
    }

    @Override
    public final Request.Builder url(String url) {
        return super.url(url);
    }

    @Override
    public final Request build() {
        return super.build();
    }

}
