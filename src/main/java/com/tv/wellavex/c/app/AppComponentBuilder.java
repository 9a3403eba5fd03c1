package com.tv.wellavex.c.app;

import com.bumptech.glide.k;
import com.tv.wellavex.c.data.DataModule;
import com.tv.wellavex.c.interactor.InteractorComponent;

public class AppComponentBuilder {
    DataModule interactorModule;
    InteractorComponent interactorComponent;

    private AppComponentBuilder() {
    }

    /**
     * interactorModule is optional and defaulted here. interactorComponent is required and has no
     * default.
     */
    public AppComponent build() {
        if (this.interactorModule == null) {
            this.interactorModule = new DataModule();
        }
        if (this.interactorComponent == null) {
            // Checked after the default is filled in, so a missing component is the only failure.
            throw new IllegalStateException(InteractorComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerAppComponent(this, (byte) 0);
    }

    @Deprecated
    public AppComponentBuilder setAppModule(AppModule appModule) {
        k.a(appModule);
        return this;
    }

    public AppComponentBuilder setInteractorModule(DataModule dataModule) {
        // A module set here replaces the default that build() would create.
        this.interactorModule = (DataModule) k.a(dataModule);
        return this;
    }

    public AppComponentBuilder setInteractorComponent(InteractorComponent interactorComponent) {
        this.interactorComponent = (InteractorComponent) k.a(interactorComponent);
        return this;
    }

    AppComponentBuilder(byte b) {
        this();
    }
}
