package com.wellavex.provider.bll.inject.global;

import android.content.Context;

import com.wellavex.provider.bll.interactor.impl.PrefsUserIdStore;
import com.wellavex.provider.bll.interactor.impl.PrefsUserIdStoreMembersInjector;
import com.wellavex.provider.dal.prefs.PrefsStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Injects what is shared by every user: the global preferences.
 */
public final class GlobalComponent {

    public final Provider<PrefsStore> globalPrefsProvider;
    private final MembersInjector<PrefsUserIdStore> prefsUserIdStoreMembersInjector;

    public GlobalComponent() {
        globalPrefsProvider = DoubleCheck.provider(() -> new PrefsStore("provider_global", Context.MODE_PRIVATE));
        prefsUserIdStoreMembersInjector = PrefsUserIdStoreMembersInjector.create(globalPrefsProvider);
    }

    public void injectPrefsUserIdStore(PrefsUserIdStore prefsUserIdStore) {
        prefsUserIdStoreMembersInjector.injectMembers(prefsUserIdStore);
    }
}
