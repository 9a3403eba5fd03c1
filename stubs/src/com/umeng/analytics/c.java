package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics' start configuration (obfuscated name as the app calls it). */
public class c {

    public c(Context context, String appKey, String channel) {
    }
}
