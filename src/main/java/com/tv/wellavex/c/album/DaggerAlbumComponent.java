/*
 * Wires the album object graph. The AppComponent's interactor feeds a members injector for the
 * presenter, which together with the weak view feeds the presenter provider, which in turn feeds
 * the activity injector. Every provider is built once in the constructor, and inject() only
 * applies the final injector to the activity. Instances are created through builder() and
 * AlbumComponentBuilder.build().
 */
package com.tv.wellavex.c.album;

import com.dalsaria.mvparchitecture.presenter.MessageView;
import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.album.AlbumActivityInjector;
import com.tv.wellavex.ui.video.album.AlbumPresenterFactory;
import com.tv.wellavex.ui.video.album.AlbumPresenterInjector;

import dagger.MembersInjector;

public final class DaggerAlbumComponent implements AlbumComponent {
    private static boolean assertionsDisabled = !DaggerAlbumComponent.class.desiredAssertionStatus();

    @Override
    public final void inject(AlbumActivity albumActivity) {
        this.injector.injectMembers(albumActivity);
    }

    private javax.inject.Provider<MessageView> viewProvider;

    private javax.inject.Provider<AlbumCollectApi> interactorProvider;

    /**
     * Holds a MembersInjector, not a Provider, built from the interactor provider; it is passed to
     * the presenter factory.
     */
    private MembersInjector modelProvider;

    private javax.inject.Provider presenterProvider;

    private MembersInjector<AlbumActivity> injector;

    private DaggerAlbumComponent(AlbumComponentBuilder albumComponentBuilder) {
        if (!assertionsDisabled && albumComponentBuilder == null) {
            throw new AssertionError();
        }
        // The order of these assignments matters: each provider is passed into the next one, so
        // moving a line above the assignment it reads would hand null onward.
        this.interactorProvider = new AlbumComponentProvider(albumComponentBuilder.appComponent);
        this.modelProvider = AlbumPresenterInjector.create(this.interactorProvider);
        this.viewProvider = AlbumViewFactory.create(albumComponentBuilder.module);
        this.presenterProvider = AlbumPresenterFactory.create(this.modelProvider, this.viewProvider);
        this.injector = AlbumActivityInjector.create(this.presenterProvider);
    }

    /**
     * Called by AlbumComponentBuilder.build(); the byte argument is ignored.
     */
    DaggerAlbumComponent(AlbumComponentBuilder albumComponentBuilder, byte b) {
        this(albumComponentBuilder);
    }

    public static AlbumComponentBuilder builder() {
        return new AlbumComponentBuilder((byte) 0);
    }
}
