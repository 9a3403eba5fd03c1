package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.http.request.Request;

import io.reactivex.j;
import io.reactivex.k;

/**
 * 功    能：请求行为
 */
final class RequestOnSubscribe implements k {
    /**
     * 请求bean
     */
    private final Request request;
    /**
     * 响应的泛型
     */
    private final Class mClass;

    private RequestOnSubscribe(Request request, Class mClass) {
        this.request = request;
        this.mClass = mClass;
    }

    /**
     * A new instance per call.
     */
    public static k create(Request request, Class mClass) {
        return new RequestOnSubscribe(request, mClass);
    }


    /**
     * 订阅时
     */
    @Override
    public final void a(j e) {
        // Passes the stored request and response class through unchanged, together with the
        // argument.
        RequestExecutor.onSubscribe(request, mClass, e);
    }

}
