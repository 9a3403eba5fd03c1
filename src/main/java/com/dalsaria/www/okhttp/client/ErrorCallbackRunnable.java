/*
 * Runnable that deliverError posts to the main-thread handler, so a failure callback runs there:
 * it passes the stored exception to onFailure and then calls HttpCallback.onFinish.
 */
package com.dalsaria.www.okhttp.client;

import com.dalsaria.www.okhttp.callback.HttpCallback;

import okhttp3.Call;

final class ErrorCallbackRunnable implements Runnable {
    private HttpCallback callback;
    private Call call;
    private Exception exception;


    ErrorCallbackRunnable(HttpManager manager, HttpCallback callback, Call call, Exception exception) {
        this.callback = callback;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public final void run() {
        callback.onFailure(exception);
        HttpCallback.onFinish();
    }
}
