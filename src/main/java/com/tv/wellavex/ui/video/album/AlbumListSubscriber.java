/*
 * Handles the finished album item list. It passes the list to the view, and only then requests the
 * album's collect state, so the collect button is set up after the list is shown.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.support.bridge.compat.RxCompat;
import com.tv.wellavex.c.subscriber.UiSingleObserver;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;

import java.util.List;

final class AlbumListSubscriber extends UiSingleObserver {
    private AlbumPresenter presenter;
    private String albumId;

    AlbumListSubscriber(AlbumPresenter presenter, SimpleDisposableManager simpleDisposableManager, String aid) {
        super(simpleDisposableManager);
        this.presenter = presenter;
        this.albumId = aid;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleSuccess(Object o) {
        // Unchecked cast; the list comes from the toList stage in AlbumPresenter.loadAlbum.
        List<AlbumListBeanVM> list = (List<AlbumListBeanVM>) o;
        ((AlbumView) presenter.viewRef.get()).showAlbumList(list);
        // The collect state is requested here rather than in loadAlbum, so a failed list load
        // never shows the collect button.
        presenter.interactor.getCollectInfo(albumId, "2")
                .observeOn(RxCompat.mainThread())
                .subscribe(new CollectInfoSubscriber(presenter, presenter));
    }
}
