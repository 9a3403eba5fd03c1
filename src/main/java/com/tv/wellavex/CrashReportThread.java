/*
 * Worker started by CrashHandler that calls k.d and then saves the throwable through FileCacheUtil
 * on a Looper of its own. Each call is guarded, so a failure in the first does not skip the
 * second.
 */
package com.tv.wellavex;

import android.os.Looper;

import com.bumptech.glide.k;
import com.tv.wellavex.utils.dataUtil.FileCacheUtil;

final class CrashReportThread extends Thread {
  private CrashHandler handler;
  private Throwable throwable;

  CrashReportThread(CrashHandler crashHandler, Throwable throwable) {
    handler = crashHandler;
    this.throwable = throwable;
  }

  @Override
  public final void run() {
    if (handler.context != null) {
      Looper.prepare();
      try {
        k.d("抱歉,前方施工...请绕道");
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        FileCacheUtil.saveCrashLog(throwable);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // loop() blocks this thread indefinitely, which is why CrashHandler limits its join to 3 s.
      Looper.loop();
    }
  }
}
