package com.wellavex.provider.bll.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.wellavex.provider.bll.inject.global.GlobalComponent;
import com.wellavex.provider.bll.inject.interactor.InteractorComponent;

/**
 * Holds the application context and the components that inject the provider's classes.
 */
public final class AppComponent {

    private static AppComponent instance;

    public final GlobalComponent globalComponent;
    public final InteractorComponent interactorComponent;
    private final Context context;

    AppComponent(Context context) {
        this.context = context;
        globalComponent = new GlobalComponent();
        interactorComponent = new InteractorComponent(globalComponent);
        instance = this;
    }

    public static AppComponent get() {
        return instance;
    }

    public static AppComponent getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isTestHostEnabled() {
        return ProviderApplication.getInstance().debugMode;
    }

    /**
     * A build that is not debuggable is a release build.
     */
    public static boolean isReleaseBuild() {
        return (instance.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
