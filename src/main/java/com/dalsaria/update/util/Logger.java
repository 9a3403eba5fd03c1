package com.dalsaria.update.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Log.i("update", message);
    }
}
