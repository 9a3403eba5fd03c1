/*
 * Installs a process-wide handler for uncaught exceptions that runs a crash-report thread and then
 * hands off to the handler it replaced. If there was no earlier handler, it kills the process
 * instead. getInstance must be followed by init, because init records the earlier default handler
 * before installing this one.
 */
package com.tv.wellavex;

import android.content.Context;
import android.util.Log;

/**
 * CrashHandler 异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private static CrashHandler instance;
  private Thread.UncaughtExceptionHandler defaultHandler;
  private static String TAG = CrashHandler.class.getSimpleName();
  Context context;

  private CrashHandler(Context context) {
    this.context = context;
  }

  /**
   * Lazy singleton without synchronization; after the first call, the argument is ignored and the
   * first instance is returned.
   */
  public static CrashHandler getInstance(TV_application tv_application) {
    if (instance == null) {
      instance = new CrashHandler(tv_application);
    }
    return instance;
  }

  public final void init() {
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    try {
      // With a previous handler, it starts the report thread, waits up to 3 s for it and then
      // delegates. Without one, it
      // waits 3 s and kills the process itself.
      if (throwable != null && defaultHandler != null) {
        CrashReportThread crashReportThread = new CrashReportThread(this, throwable);

        crashReportThread.start();
        try {
          // join gives up after 3000 ms even if the report thread is still running, so a stuck
          // report cannot hold back delegation.
          crashReportThread.join(3000L);
        } catch (InterruptedException e) {
          Log.e(TAG, "error : ", e);
        }
        defaultHandler.uncaughtException(thread, throwable);
      } else {
        try {
          Thread.sleep(3000L);
        } catch (InterruptedException e) {
          Log.e(TAG, "error : ", e);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
      }
    } catch (Exception el) {
      el.printStackTrace();
    }
  }
}
