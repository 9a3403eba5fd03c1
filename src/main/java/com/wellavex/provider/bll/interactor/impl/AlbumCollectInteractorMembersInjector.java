/*
 * Dagger members injector that fills AlbumCollectInteractor's httpClient field from a
 * RequestDefaults provider; instances are built only through create, and injectMembers writes the
 * field on each call.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.dal.net.http.request.RequestDefaults;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlbumCollectInteractorMembersInjector implements MembersInjector<AlbumCollectInteractor> {
    /**
     * Read once at class load; when it is true, the constructor accepts a null provider without
     * complaint.
     */
    private static boolean assertionsDisabled = !AlbumCollectInteractorMembersInjector.class.desiredAssertionStatus();
    private final Provider<RequestDefaults> provider;

    private AlbumCollectInteractorMembersInjector(Provider<RequestDefaults> httpClientProvider) {
        // With assertions on, a null provider throws AssertionError; otherwise the provider is
        // stored and the constructor returns early.
        if (assertionsDisabled || httpClientProvider != null) {
            this.provider = httpClientProvider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<AlbumCollectInteractor> create(Provider<RequestDefaults> httpClientProvider) {
        return new AlbumCollectInteractorMembersInjector(httpClientProvider);
    }

    @Override
    public final void injectMembers(AlbumCollectInteractor albumCollectInteractor) {
        AlbumCollectInteractor target = albumCollectInteractor;
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null target fails above with NullPointerException before the provider is touched. Each
        // injection asks the provider again, so instances are shared only if the provider returns
        // the same one.
        target.httpClient = this.provider.get();
    }
}
