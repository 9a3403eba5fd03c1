/*
 * Provides InteractorMarker by constructing a fresh MarkerInteractor on each get().
 * DaggerAppComponent wraps this factory in DoubleCheck, so within the app component the marker is
 * created only once.
 */
package com.tv.wellavex.c.data;

import dagger.internal.Preconditions;
import com.wellavex.provider.bll.interactor.contract.InteractorMarker;
import com.wellavex.provider.bll.interactor.impl.MarkerInteractor;

public final class HelperModuleFactory implements javax.inject.Provider<InteractorMarker> {
    private static boolean assertionsDisabled = !HelperModuleFactory.class.desiredAssertionStatus();

    @Override
    public final InteractorMarker get() {
        return (InteractorMarker) Preconditions.checkNotNull(new MarkerInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final DataModule module;

    private HelperModuleFactory(DataModule dataModule) {
        // This null check depends on assertions being enabled for the class; with assertions off,
        // a null DataModule passes through silently.
        if (!assertionsDisabled && dataModule == null) {
            throw new AssertionError();
        }
        this.module = dataModule;
    }

    public static javax.inject.Provider<InteractorMarker> create(DataModule dataModule) {
        return new HelperModuleFactory(dataModule);
    }
}
