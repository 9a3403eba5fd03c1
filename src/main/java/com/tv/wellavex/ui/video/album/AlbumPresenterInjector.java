/*
 * Dagger members injector for AlbumPresenter. It sets the interactor field from its provider,
 * which loadAlbum, AlbumListSubscriber and AlbumActivity.onCollectClicked all read.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPresenterInjector implements MembersInjector<AlbumPresenter> {
    /**
     * True when assertions are off for this class, which skips the constructor's null check.
     */
    private static boolean assertionsDisabled = !AlbumPresenterInjector.class.desiredAssertionStatus();

    private final Provider<AlbumCollectApi> interactorProvider;

    private AlbumPresenterInjector(Provider<AlbumCollectApi> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.interactorProvider = provider;
    }

    public static MembersInjector<AlbumPresenter> create(Provider<AlbumCollectApi> provider) {
        return new AlbumPresenterInjector(provider);
    }

    @Override
    public final void injectMembers(AlbumPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls the provider once for this presenter.
            instance.interactor = interactorProvider.get();
        }
    }
}
