/*
 * RxJava retry BiPredicate bound to one Request; test casts the attempt count and the error, and
 * RequestExecutor.shouldRetry decides, true meaning retry.
 */
package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.http.request.Request;

import io.reactivex.functions.BiPredicate;

/**
 * 功    能：重试判定行为
 * <p>
 * 接收两个参数（重试次数，请求错误）
 */
final class RetryPredicate implements BiPredicate {

    private final Request request;

    private RetryPredicate(Request request) {
        this.request = request;
    }

    public static BiPredicate create(Request request) {
        return new RetryPredicate(request);
    }

    @Override
    public final boolean test(Object integer, Object throwable) {
        // Arguments of other types fail here with ClassCastException.
        return RequestExecutor.shouldRetry(request, (Integer) integer, (Throwable) throwable);
    }
}
