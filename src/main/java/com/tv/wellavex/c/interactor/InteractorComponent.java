/*
 * Exposes a UserIdStore; AppComponentBuilder requires an instance of this interface before it can
 * build.
 */
package com.tv.wellavex.c.interactor;

import com.wellavex.provider.bll.interactor.contract.UserIdStore;

public interface InteractorComponent {
    UserIdStore getInteractor();
}
