/*
 * Dagger members injector for AlbumActivity. injectMembers fills the activity's presenter field
 * from the given provider, which is what onCreate depends on before it can call loadAlbum.
 */
package com.tv.wellavex.ui.video.album;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumActivityInjector implements MembersInjector<AlbumActivity> {
    /**
     * True when assertions are off for this class. The null check in the constructor then never
     * runs.
     */
    private static boolean assertionsDisabled = !AlbumActivityInjector.class.desiredAssertionStatus();

    private final Provider<AlbumPresenter> provider;

    private AlbumActivityInjector(Provider<AlbumPresenter> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static MembersInjector<AlbumActivity> create(Provider<AlbumPresenter> provider) {
        return new AlbumActivityInjector(provider);
    }

    @Override
    public final void injectMembers(AlbumActivity instance) {
        // A null activity fails at once with NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }
}
