package com.dalsaria.xlog;

import android.util.Log;

/**
 * Writes each line to android.util.Log.
 */
public class LogPrinter {

    public void print(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
