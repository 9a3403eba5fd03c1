package com.tv.wellavex;

import java.io.File;

/**
 * App Constants
 */
public final class AppConstants {
    /**
     * Zxing path
     */
    public static final String ZXING_CACHE_PATH = File.separator + "wellavex"
            + File.separator + "zxing" + File.separator;

    /**
     * WeiXin appid
     */
    public static String wxAppId = "";
    /**
     * Visit-record key of the app's own player, the package its player items are tagged with
     */
    public static final String KEY_PLAYER_VISIT = "com.tv.wellavex";
    /**
     * These fields are not final, so they can be reassigned at runtime; they start empty or false.
     */
    public static String cachePath = "";
    public static String channelName = "";
    public static boolean debugMode = false;
}
