/*
 * Adapts an AppComponent into a Provider of AlbumCollectApi by asking the component again on every
 * get(), and throws NullPointerException with a message if the component returns null.
 */
package com.tv.wellavex.c.album;

import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.tv.wellavex.c.app.AppComponent;

final class AlbumComponentProvider implements javax.inject.Provider<AlbumCollectApi> {
    private final AppComponent component;

    @Override
    public final AlbumCollectApi get() {
        return (AlbumCollectApi) dagger.internal.Preconditions.checkNotNull(this.component.getInteractor(), "Cannot return null from a non-@Nullable component method");
    }

    AlbumComponentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }
}
