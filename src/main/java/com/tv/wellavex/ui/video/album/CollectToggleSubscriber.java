/*
 * Reports the outcome of a collect or uncollect request. wasCollected is the state read before the
 * click. It picks one of four toasts from that state and the server reply, and flips the view only
 * when the reply is true.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.c.subscriber.UiSubscriber;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;

final class CollectToggleSubscriber extends UiSubscriber {
    private AlbumPresenter presenter;
    private boolean wasCollected;

    CollectToggleSubscriber(AlbumPresenter presenter, SimpleDisposableManager simpleDisposableManager, boolean isCollected) {
        super(simpleDisposableManager);
        this.presenter = presenter;
        this.wasCollected = isCollected;
    }

    @Override
    public final void handleNext(Object o) {
        // Toast choice: a true reply with wasCollected true gives the first message, with false
        // the second. A false reply gives the third or the fourth the same way.
        Boolean response = (Boolean) o;
        ((AlbumView) presenter.viewRef.get()).showToast(response
                ? wasCollected ? "取消成功" : "收藏成功"
                : wasCollected ? "取消失败" : "收藏失败");
        // A false reply leaves the view's state unchanged.
        if (response) {
            ((AlbumView) presenter.viewRef.get()).setCollectState(!wasCollected);
        }
    }

    @Override
    public final void handleError(RxCompatException ex) {
        // After the base handling, shows the same failure toast that a false reply would show.
        super.handleError(ex);
        ((AlbumView) presenter.viewRef.get()).showToast(wasCollected ? "取消失败" : "收藏失败");
    }
}
