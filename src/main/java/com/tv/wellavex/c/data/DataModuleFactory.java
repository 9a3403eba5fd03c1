/*
 * Provides AlbumCollectApi by constructing a new AlbumCollectInteractor on every get().
 * DaggerAppComponent adds caching by wrapping this factory in DoubleCheck, so the app component
 * creates only one instance.
 */
package com.tv.wellavex.c.data;

import dagger.internal.Preconditions;
import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.wellavex.provider.bll.interactor.impl.AlbumCollectInteractor;

public final class DataModuleFactory implements javax.inject.Provider<AlbumCollectApi> {
    private static boolean assertionsDisabled = !DataModuleFactory.class.desiredAssertionStatus();

    @Override
    public final AlbumCollectApi get() {
        return (AlbumCollectApi) Preconditions.checkNotNull(new AlbumCollectInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final DataModule module;

    private DataModuleFactory(DataModule dataModule) {
        // Rejects a null module only when assertions are enabled for this class; otherwise a null
        // module is stored without complaint.
        if (!assertionsDisabled && dataModule == null) {
            throw new AssertionError();
        }
        this.module = dataModule;
    }

    public static javax.inject.Provider<AlbumCollectApi> create(DataModule dataModule) {
        return new DataModuleFactory(dataModule);
    }
}
