/*
 * Sends each non-empty event id to both MobclickAgent.a and TCAgent.onEvent with the application
 * context, and drops null or empty ids.
 */
package com.tv.wellavex.utils.stat;

import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.TV_application;
import com.umeng.analytics.MobclickAgent;

/**
 * 事件打点;
 *
 */
public final class EventTracker {

    private static EventTracker instance = null;

    public static synchronized EventTracker getInstance() {
        if (instance == null) instance = new EventTracker();
        return instance;
    }

    private EventTracker() {
    }

    /**
     * Static, so it also works when called through getInstance(), as VideoPlayStats does.
     */
    public static void trackEvent(String id) {
        if (!TextUtils.isEmpty(id)) {
            MobclickAgent.a(TV_application.getInstance(), id);
            TCAgent.onEvent(TV_application.getInstance(), id);
        }
    }
}
