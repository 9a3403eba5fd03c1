package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics' MobclickAgent (obfuscated names as the app calls them): accepts and drops. */
public class MobclickAgent {

    /** Starts with a configuration. */
    public static void a(c config) {
    }

    /** Debug-style switch. */
    public static void b(boolean enabled) {
    }

    /** Encryption-style switch. */
    public static void a(boolean enabled) {
    }

    /** Page resumed. */
    public static void b(Context context) {
    }

    /** Page paused. */
    public static void a(Context context) {
    }

    /** An event by its id. */
    public static void a(Context context, String eventId) {
    }
}
