/*
 * Gathers a DataModule and an InteractorComponent for DaggerAppComponent. build() creates a
 * default DataModule when none was given, but it requires an InteractorComponent.
 */
package com.tv.wellavex.c.app;

import dagger.internal.Preconditions;
import com.tv.wellavex.c.data.DataModule;
import com.tv.wellavex.c.interactor.InteractorComponent;

public class AppComponentBuilder {
    DataModule interactorModule;
    InteractorComponent interactorComponent;

    private AppComponentBuilder() {
    }

    public AppComponent build() {
        if (this.interactorModule == null) {
            this.interactorModule = new DataModule();
        }
        // Unlike the DataModule, the InteractorComponent has no default, so a missing one makes
        // build() throw IllegalStateException naming it.
        if (this.interactorComponent == null) {
            throw new IllegalStateException(InteractorComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerAppComponent(this, (byte) 0);
    }

    /**
     * Accepts an AppModule only to reject null; the module is not stored and has no effect on the
     * component that is built.
     */
    @Deprecated
    public AppComponentBuilder appModule(AppModule appModule) {
        Preconditions.checkNotNull(appModule);
        return this;
    }

    public AppComponentBuilder dataModule(DataModule dataModule) {
        this.interactorModule = (DataModule) Preconditions.checkNotNull(dataModule);
        return this;
    }

    public AppComponentBuilder interactorComponent(InteractorComponent interactorComponent) {
        this.interactorComponent = (InteractorComponent) Preconditions.checkNotNull(interactorComponent);
        return this;
    }

    /**
     * The byte argument is unused; it gives DaggerAppComponent.builder() a package-visible
     * constructor.
     */
    AppComponentBuilder(byte b) {
        this();
    }
}
