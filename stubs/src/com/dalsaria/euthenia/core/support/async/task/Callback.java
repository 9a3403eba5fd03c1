package com.dalsaria.euthenia.core.support.async.task;

/** Stand-in for the euthenia ad SDK's Callback: a result or a failure, handed to its subclass. */
public abstract class Callback<T> {

    public final void success(T result) {
        onSuccess(result);
    }

    public final void failure(Throwable e) {
        onFailure(e);
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e);
}
