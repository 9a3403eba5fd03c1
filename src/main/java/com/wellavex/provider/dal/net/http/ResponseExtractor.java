/*
 * RxJava mapping function bound to one Request; apply casts each upstream item to BaseHttpResponse
 * and returns what RequestExecutor.extractResult gives for it.
 */
package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.http.request.Request;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 功    能：响应提取器
 */
final class ResponseExtractor implements io.reactivex.functions.Function {

    private final Request request;

    private ResponseExtractor(Request request) {
        this.request = request;
    }

    public static io.reactivex.functions.Function create(Request request) {
        return new ResponseExtractor(request);
    }

    @Override
    public final Object apply(Object baseHttpResponse) {
        // An item that is not a BaseHttpResponse fails here with ClassCastException.
        return RequestExecutor.extractResult(request, (BaseHttpResponse) baseHttpResponse);
    }
}
