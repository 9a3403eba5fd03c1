package com.dalsaria.xlog;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, Throwable throwable) {
        XLog.e(tag, throwable);
    }
}
