/*
 * Generic HttpCallback whose success, failure and raw-response hooks all ignore their input, for
 * requests sent only for their effect.
 */
package com.tv.wellavex.api;

import com.dalsaria.www.okhttp.callback.HttpCallback;

public final class NoOpCallback<T> extends HttpCallback<T> {

    @Override
    public void onSuccess(T http) {
        // 仅仅抛给网络接口进行调用，不用处理数据
    }

    @Override
    public void onFailure(Exception e) {
        // 仅仅抛给网络接口进行调用，不用处理数据
    }

    @Override
    public void onResponse(String response) {

    }

}
