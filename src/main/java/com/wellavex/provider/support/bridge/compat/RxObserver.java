/*
 * Base observer that routes subscription and error events to abstract handlers. Every error is
 * turned into an RxCompatException, and any exception a handler throws is logged rather than
 * passed on.
 */
package com.wellavex.provider.support.bridge.compat;

import com.bumptech.glide.k;
import com.dalsaria.xlog.Logger;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

public abstract class RxObserver<T>{
    public static final String TAG = RxObserver.class.getSimpleName();

    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        try {
            this.handleSubscribe(disposable);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }

    }

    public final void onError(Throwable e) {

        RxCompatException exception;
        // An RxCompatException passes through as is. An error for which k.a returns true gets code
        // 10061874 and a fixed message. Anything else is wrapped with the one-argument
        // constructor.
        if (e instanceof RxCompatException) {
            exception = (RxCompatException) e;
        } else if (k.a(e)) {
            exception = new RxCompatException(10061874, "网络有点不对劲>_<!!", e);
        } else {
            exception = new RxCompatException(e);
        }

        try {
            this.handleError(exception);
        } catch (Throwable throwable) {
            Logger.error(TAG, throwable);
        }

    }

    public abstract void handleSubscribe(io.reactivex.disposables.Disposable disposable);

    public abstract void handleError(RxCompatException exception);
}
