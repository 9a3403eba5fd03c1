package com.dalsaria.euthenia.core.support.network.api.request;

/** Stand-in for the euthenia ad SDK's ResponseListener: the answer to a request. */
public interface ResponseListener<T> {

    void onResponse(T response);

    void onFailure(int errorCode, String errorMsg, Throwable throwable);
}
