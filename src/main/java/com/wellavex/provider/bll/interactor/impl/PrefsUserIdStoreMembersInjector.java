/*
 * Dagger members injector that fills PrefsUserIdStore's prefs field from one PrefsStore provider;
 * instances are built only through create.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.dal.prefs.PrefsStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrefsUserIdStoreMembersInjector implements MembersInjector<PrefsUserIdStore> {
    private static boolean assertionsDisabled = !PrefsUserIdStoreMembersInjector.class.desiredAssertionStatus();
    private final Provider<PrefsStore> provider;

    private PrefsUserIdStoreMembersInjector(Provider<PrefsStore> prefsProvider) {
        // With assertions off, a null provider is stored as is; with them on, it throws
        // AssertionError.
        if (assertionsDisabled || prefsProvider != null) {
            this.provider = prefsProvider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<PrefsUserIdStore> create(Provider<PrefsStore> prefsProvider) {
        return new PrefsUserIdStoreMembersInjector(prefsProvider);
    }

    @Override
    public final void injectMembers(PrefsUserIdStore prefsUserIdStore) {
        PrefsUserIdStore target = prefsUserIdStore;
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null target throws NullPointerException first; otherwise each call fetches a store
        // from the provider and overwrites the prefs field.
        target.prefs = this.provider.get();
    }
}
