/*
 * Runnable posted to the main handler after a successful parse; it hands the raw body to
 * onResponse, calls the static onFinish, then gives the parsed result to onSuccess.
 */
package com.dalsaria.www.okhttp.client;

import com.dalsaria.www.okhttp.callback.HttpCallback;

final class SuccessCallbackRunnable implements Runnable {
    private HttpCallback callback;
    private String body;
    private Object result;

    SuccessCallbackRunnable(HttpManager manager, HttpCallback callback, String body, Object result) {
        this.callback = callback;
        this.body = body;
        this.result = result;
    }


    @Override
    public final void run() {
        callback.onResponse(body);
        HttpCallback.onFinish();
        callback.onSuccess(result);
    }
}
