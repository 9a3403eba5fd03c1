package com.tendcloud.tenddata;

import android.content.Context;

/** Stand-in for TalkingData analytics' TCAgent: accepts and drops. */
public class TCAgent {

    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void setAntiCheatingEnabled(Context context, boolean enabled) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
