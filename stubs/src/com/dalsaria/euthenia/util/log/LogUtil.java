package com.dalsaria.euthenia.util.log;

import android.util.Log;

/** Stand-in for the euthenia ad SDK's LogUtil: logs errors. */
public class LogUtil {

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
