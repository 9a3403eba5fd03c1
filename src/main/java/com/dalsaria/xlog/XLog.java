package com.dalsaria.xlog;

import android.util.Log;

/**
 * Tag-and-message logger; nothing is printed while it is switched off.
 */
public final class XLog {

    private static LogPrinter printer = new LogPrinter();
    private static boolean enabled = true;

    private XLog() {
    }

    public static void init(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void i(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void d(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        print(Log.ERROR, tag, Log.getStackTraceString(throwable));
    }

    public static void error(String tag, Throwable throwable) {
        e(tag, throwable);
    }

    private static void print(int priority, String tag, String message) {
        if (enabled && printer != null) {
            printer.print(priority, tag, String.valueOf(message));
        }
    }
}
