package com.wellavex.provider.bll.inject.user;

import com.wellavex.provider.bll.application.AppComponent;
import com.wellavex.provider.bll.inject.interactor.ProviderUserInteractorModule;
import com.wellavex.provider.bll.inject.repository.ProviderUserRepositoryModule;

import dagger.internal.Preconditions;

/**
 * The component of the signed-in user, built after the user's database is opened.
 */
public final class DaggerProviderUserComponent {

    private DaggerProviderUserComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent providerAppComponent;
        private ProviderUserInteractorModule providerUserInteractorModule;
        private ProviderUserRepositoryModule providerUserRepositoryModule;

        private Builder() {
        }

        public DaggerProviderUserComponent build() {
            if (providerAppComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProviderUserComponent();
        }

        public Builder providerAppComponent(AppComponent providerAppComponent) {
            this.providerAppComponent = Preconditions.checkNotNull(providerAppComponent);
            return this;
        }

        public Builder providerUserInteractorModule(ProviderUserInteractorModule module) {
            this.providerUserInteractorModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder providerUserRepositoryModule(ProviderUserRepositoryModule module) {
            this.providerUserRepositoryModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
