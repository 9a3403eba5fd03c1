/*
 * Adapts an InteractorComponent into a Provider of UserIdStore. Each get() delegates to the
 * component's getInteractor() and throws NullPointerException with a message if that returns null.
 */
package com.tv.wellavex.c.app;

import dagger.internal.Preconditions;
import com.wellavex.provider.bll.interactor.contract.UserIdStore;
import com.tv.wellavex.c.interactor.InteractorComponent;

final class ComponentProvider implements javax.inject.Provider<UserIdStore> {
    private final InteractorComponent component;

    ComponentProvider(InteractorComponent interactorComponent) {
        this.component = interactorComponent;
    }

    @Override
    public final UserIdStore get() {
        return (UserIdStore) Preconditions.checkNotNull(this.component.getInteractor(), "Cannot return null from a non-@Nullable component method");
    }
}
