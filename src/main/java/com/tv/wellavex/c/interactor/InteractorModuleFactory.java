/*
 * Provides UserIdStore by calling the static InteractorModule.provideInteractor() on each get(),
 * so the stored module instance is not consulted. DaggerInteractorComponent wraps this factory in
 * DoubleCheck, so only one store is created per component.
 */
package com.tv.wellavex.c.interactor;

import dagger.internal.Preconditions;
import com.wellavex.provider.bll.interactor.contract.UserIdStore;

public final class InteractorModuleFactory implements javax.inject.Provider<UserIdStore> {
    private static boolean assertionsDisabled = !InteractorModuleFactory.class.desiredAssertionStatus();

    @Override
    public final UserIdStore get() {
        return (UserIdStore) Preconditions.checkNotNull(InteractorModule.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final InteractorModule module;

    private InteractorModuleFactory(InteractorModule interactorModule) {
        // The module is checked for null only under enabled assertions; otherwise null is accepted
        // here.
        if (!assertionsDisabled && interactorModule == null) {
            throw new AssertionError();
        }
        this.module = interactorModule;
    }

    public static javax.inject.Provider<UserIdStore> create(InteractorModule interactorModule) {
        return new InteractorModuleFactory(interactorModule);
    }
}
