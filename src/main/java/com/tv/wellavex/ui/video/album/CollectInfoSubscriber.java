/*
 * Receives the album's collect state after the item list is shown, and passes it to the view as a
 * CollectInfoVM.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.bll.interactor.comb.CollectInfoComb;
import com.tv.wellavex.c.subscriber.UiSubscriber;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;

final class CollectInfoSubscriber extends UiSubscriber {
    private AlbumPresenter presenter;

    CollectInfoSubscriber(AlbumPresenter presenter, SimpleDisposableManager simpleDisposableManager) {
        super(simpleDisposableManager);
        this.presenter = presenter;
    }

    @Override
    public final void handleNext(Object o) {
        // The cast expects a CollectInfoComb from interactor.getCollectInfo.
        CollectInfoComb value = (CollectInfoComb) o;
        ((AlbumView) presenter.viewRef.get()).showCollectInfo(new CollectInfoVM(value));
    }
}
