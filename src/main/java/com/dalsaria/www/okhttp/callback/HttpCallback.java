/*
 * Base class for request listeners; HttpManager delivers the parsed result to onSuccess and errors
 * to onFailure on the main thread. onStart and onFinish are static and empty, so subclasses cannot
 * override them.
 */
package com.dalsaria.www.okhttp.callback;

public abstract class HttpCallback<T> {

    /**
     * Shared instance that HttpManager substitutes for a null callback.
     */
    public static HttpCallback EMPTY = new EmptyHttpCallback();

    /**
     * 请求失败后的数据回调，此方法运行在UI线程
     *
     * @param throwable 异常
     */
    public abstract void onFailure(Exception throwable);

    /**
     * 请求成功后返回的数据回调，此方法运行在UI线程
     *
     * @param data 回调的数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求尚未开始
     */
    public static void onStart() {
    }

    /**
     * 请求结束(不论成功或者失败)重新回到UI线程
     */
    public static void onFinish() {
    }

    /**
     * Gets the raw body text; SuccessCallbackRunnable calls it before onSuccess.
     */
    public abstract void onResponse(String response);
}
