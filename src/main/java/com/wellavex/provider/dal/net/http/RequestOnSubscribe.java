/*
 * Adapts a Request and its response class into an RxJava ObservableOnSubscribe; each subscription
 * passes both, with the emitter, to RequestExecutor.onSubscribe, which does the work.
 */
package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.http.request.Request;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 功    能：请求行为
 */
final class RequestOnSubscribe implements ObservableOnSubscribe {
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

    public static ObservableOnSubscribe create(Request request, Class mClass) {
        return new RequestOnSubscribe(request, mClass);
    }


    /**
     * 订阅时
     */
    @Override
    public final void subscribe(ObservableEmitter e) {
        // Runs on every subscribe, so each new subscriber triggers its own call into the executor.
        RequestExecutor.onSubscribe(request, mClass, e);
    }

}
