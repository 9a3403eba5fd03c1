/*
 * Takes the application when constructed, but stores nothing and declares no other members.
 */
package com.tv.wellavex.c.app;

import com.tv.wellavex.TV_application;

public final class AppModule {
    public AppModule(TV_application application) {
    }
}
