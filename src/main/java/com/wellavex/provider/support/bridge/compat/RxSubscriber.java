/*
 * Concrete RxJava Observer built on RxObserver that forwards each item to handleNext and logs any
 * handler failure.
 */
package com.wellavex.provider.support.bridge.compat;

import com.dalsaria.xlog.Logger;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;

public abstract class RxSubscriber<T> extends RxObserver<T> implements Observer<T>{
    private static String CLASS_TAG = RxSubscriber.class.getSimpleName();

    @Override
    public final void onNext(T t) {
        try {
            // If handleNext throws, the exception is only logged, so it neither reaches onError
            // nor stops later items.
            handleNext(t);
        } catch (Throwable e) {
            Logger.error(CLASS_TAG, e);
        }
    }

    @Override
    public final void onComplete() {

    }

    public abstract void handleNext(T value);

    @Override
    public void handleError(RxCompatException throwable) {

    }
}
