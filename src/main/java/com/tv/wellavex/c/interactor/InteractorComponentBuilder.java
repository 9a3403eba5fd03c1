/*
 * Takes an InteractorModule and builds a DaggerInteractorComponent from it.
 */
package com.tv.wellavex.c.interactor;

import dagger.internal.Preconditions;

public class InteractorComponentBuilder {
    InteractorModule module;

    private InteractorComponentBuilder() {
    }

    InteractorComponentBuilder(byte b) {
        this();
    }

    public InteractorComponent build() {
        // The module has no default, so building without it throws IllegalStateException naming
        // InteractorModule; checkNotNull in the setter rejects null earlier.
        if (this.module == null) {
            throw new IllegalStateException(InteractorModule.class.getCanonicalName() + " must be set");
        }
        return new DaggerInteractorComponent(this, (byte) 0);
    }

    public InteractorComponentBuilder interactorModule(InteractorModule interactorModule) {
        this.module = (InteractorModule) Preconditions.checkNotNull(interactorModule);
        return this;
    }
}
