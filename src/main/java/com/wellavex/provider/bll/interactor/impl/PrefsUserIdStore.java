/*
 * Keeps the user id in a PrefsStore that is injected through the global component, under one key
 * shared by the setter and the getter.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.bll.application.AppComponent;
import com.wellavex.provider.bll.interactor.contract.UserIdStore;
import com.wellavex.provider.bll.interactor.transform.ResponseTransformers;
import com.wellavex.provider.dal.prefs.PrefsStore;

public final class PrefsUserIdStore extends ResponseTransformers implements
        UserIdStore {
    PrefsStore prefs;

    public PrefsUserIdStore() {
        AppComponent.get().globalComponent.injectPrefsUserIdStore(this);
    }

    @Override
    public final void setUserId(long userId) {
        PrefsStore store = prefs;
        // The value is put on the store's editor and committed at once; the getter reads the same
        // key.
        store.editor.putLong("PREFS_GLOBAL_USER_ID", userId);
        store.editor.commit();
    }

    @Override
    public final long getUserId() {
        // Returns the fixed fallback -3377459 when no id has been stored under the key.
        return prefs.getLong("PREFS_GLOBAL_USER_ID", -3377459L);
    }

}
