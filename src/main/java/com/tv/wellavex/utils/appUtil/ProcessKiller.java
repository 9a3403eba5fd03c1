/*
 * Walks the running process list and asks ActivityManager to kill the background processes of
 * every package in each process whose importance value is above 300 (higher values mean less
 * important). Any package whose name contains "dalsaria" or "wellavex" is skipped.
 */
package com.tv.wellavex.utils.appUtil;

import android.app.ActivityManager;

import com.tv.wellavex.TV_application;

final class ProcessKiller implements Runnable {
    @Override
    public final void run() {
        ActivityManager am = (ActivityManager) TV_application.getInstance().getSystemService("activity");
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.importance > 300) {
                for (String apkPackage : procInfo.pkgList) {
                    if (!apkPackage.contains("dalsaria") && !apkPackage.contains("wellavex")) {
                        am.killBackgroundProcesses(apkPackage);
                    }
                }
            }
        }
    }
}
