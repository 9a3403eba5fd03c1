package com.wellavex.provider.bll.application;

import android.content.Context;

import com.wellavex.provider.bll.inject.user.DaggerProviderUserComponent;

/**
 * The provider's entry: the app hands itself over once at start, then builds the user component.
 */
public final class ProviderApplication {

    private static final ProviderApplication INSTANCE = new ProviderApplication();

    public AppComponent appComponent;
    public DaggerProviderUserComponent userComponent;
    boolean debugMode;

    private ProviderApplication() {
    }

    public static ProviderApplication getInstance() {
        return INSTANCE;
    }

    public ProviderApplication init(Context application) {
        appComponent = new AppComponent(application);
        return this;
    }

    /**
     * In debug mode a non-release build talks to the test host.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Each user has a database of its own.
     */
    public String getUserDbName(long userId) {
        return "user_" + userId;
    }
}
