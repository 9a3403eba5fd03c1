/*
 * Wraps a named SharedPreferences file from the application context, exposing the preferences and
 * one editor opened at construction; only reading a long has a helper.
 */
package com.wellavex.provider.dal.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.wellavex.provider.bll.application.AppComponent;

/**
 * Shared Preferences storage.
 */
public final class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public PrefsStore(String name, int mode) {
        prefs = AppComponent.getInstance().getContext().getSharedPreferences(name, mode);
        // One editor is created and kept for the object's life; its changes take effect only once
        // a caller commits or applies them.
        editor = prefs.edit();
    }

    // A missing key yields the passed default.
    public final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
