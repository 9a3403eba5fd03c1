/*
 * Dagger provider for AlbumPresenter. get builds a presenter around the view from viewProvider,
 * then runs membersInjector so the interactor field is filled before the presenter is handed out.
 */
package com.tv.wellavex.ui.video.album;

import com.dalsaria.mvparchitecture.presenter.MessageView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlbumPresenterFactory implements Provider<AlbumPresenter> {
    /**
     * True when assertions are off for this class. The constructor's null checks then never run.
     */
    private static boolean assertionsDisabled = !AlbumPresenterFactory.class.desiredAssertionStatus();

    private final MembersInjector<AlbumPresenter> membersInjector;
    private final Provider<MessageView> viewProvider;

    private AlbumPresenterFactory(MembersInjector<AlbumPresenter> membersInjector, Provider<MessageView> provider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.viewProvider = provider;
    }

    public static Provider<AlbumPresenter> create(MembersInjector<AlbumPresenter> membersInjector, Provider<MessageView> provider) {
        return new AlbumPresenterFactory(membersInjector, provider);
    }

    @Override
    public final AlbumPresenter get() {
        // The constructor runs before injection, so interactor is still null while the
        // AlbumPresenter constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new AlbumPresenter(viewProvider.get()));
    }
}
