/*
 * Takes the application but stores nothing; the static provideInteractor() returns a new
 * PrefsUserIdStore on each call.
 */
package com.tv.wellavex.c.interactor;

import com.wellavex.provider.bll.interactor.contract.UserIdStore;
import com.wellavex.provider.bll.interactor.impl.PrefsUserIdStore;
import com.tv.wellavex.TV_application;

public class InteractorModule {
    public InteractorModule(TV_application application) {
    }

    static UserIdStore provideInteractor() {
        return new PrefsUserIdStore();
    }
}
