/*
 * Base for stream subscribers that register each subscription's Disposable with a
 * SimpleDisposableManager. Items are ignored unless a subclass overrides handleNext().
 */
package com.tv.wellavex.c.subscriber;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.RxSubscriber;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;

import io.reactivex.disposables.Disposable;

public class UiSubscriber<T> extends RxSubscriber<T> {

    private SimpleDisposableManager view;

    public UiSubscriber(SimpleDisposableManager view) {
        this.view = view;
    }

    @Override
    public void handleNext(T object) {

    }

    @Override
    public final void handleSubscribe(Disposable disposable) {
        view.addDisposable(disposable);
    }

    @Override
    public void handleError(RxCompatException e) {
        // Runs the parent's error handling first, then logs the error under this class's simple
        // name.
        super.handleError(e);
        XLog.e(UiSubscriber.class.getSimpleName(), e);
    }
}
