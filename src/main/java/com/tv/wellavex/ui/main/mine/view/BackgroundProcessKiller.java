/*
 * Runnable that walks the currently running app processes and, for those ranked less important
 * than a service, asks ActivityManager to kill the background processes of every package they
 * host, except packages whose name contains a fixed substring. The constructor ignores its view
 * argument, and all the work happens in run.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.app.ActivityManager;
import android.content.Context;

import com.tv.wellavex.TV_application;

final class BackgroundProcessKiller implements Runnable {
    BackgroundProcessKiller(SpeedUpAnimView view) {
    }

    @Override
    public final void run() {
        ActivityManager am = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only processes less important than a running service are killed
            if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                // A process can list several packages. Each one is killed by name, which ends all
                // background processes of that package, not just this one.
                for (String pkg : info.pkgList) {
                    // indexOf below zero means the substring appears nowhere in the name, so a
                    // match at any position exempts the package.
                    if (pkg.indexOf("com.dalsaria") < 0) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
    }
}
