/*
 * Base for single-value Rx observers tied to a SimpleDisposableManager. Each subscription's
 * Disposable is registered with the manager, a success value goes to the subclass's
 * handleSuccess(), and errors are only logged.
 */
package com.tv.wellavex.c.subscriber;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.RxObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public abstract class UiSingleObserver<T> extends RxObserver implements SingleObserver<T> {


    public abstract void handleSuccess(T objects);

    private SimpleDisposableManager view;

    public UiSingleObserver(SimpleDisposableManager view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(T objects) {
        // Any Throwable thrown by handleSuccess() is caught and logged with XLog, so a failure in
        // a subclass never propagates back into the Rx chain.
        try {
            handleSuccess(objects);
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
    }

    @Override
    public final void handleSubscribe(Disposable disposable) {
        // Relies on the manager passed to the constructor being non-null; with null, subscribing
        // throws NullPointerException.
        view.addDisposable(disposable);
    }

    @Override
    public final void handleError(RxCompatException e) {
        XLog.e(TAG, e);
    }
}
