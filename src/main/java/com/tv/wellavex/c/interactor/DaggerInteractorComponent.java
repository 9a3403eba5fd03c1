/*
 * Implements InteractorComponent with one scoped UserIdStore provider built from the builder's
 * InteractorModule. getInteractor() creates a PrefsUserIdStore on the first call and returns that
 * same store on every later call. Instances are obtained through builder().
 */
package com.tv.wellavex.c.interactor;

import com.wellavex.provider.bll.interactor.contract.UserIdStore;

public final class DaggerInteractorComponent implements InteractorComponent {
    private static boolean assertionsDisabled = !DaggerInteractorComponent.class.desiredAssertionStatus();

    @Override
    public final UserIdStore getInteractor() {
        return this.interactorProvider.get();
    }

    private javax.inject.Provider<UserIdStore> interactorProvider;

    private DaggerInteractorComponent(InteractorComponentBuilder interactorComponentBuilder) {
        if (!assertionsDisabled && interactorComponentBuilder == null) {
            throw new AssertionError();
        }
        this.interactorProvider = dagger.internal.DoubleCheck.provider(InteractorModuleFactory.create(interactorComponentBuilder.module));
    }

    /**
     * Used by InteractorComponentBuilder.build(); the byte argument only separates this
     * constructor from the private one.
     */
    DaggerInteractorComponent(InteractorComponentBuilder interactorComponentBuilder, byte b) {
        this(interactorComponentBuilder);
    }

    public static InteractorComponentBuilder builder() {
        return new InteractorComponentBuilder((byte) 0);
    }
}
