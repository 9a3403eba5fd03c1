/*
 * Runs on the main thread after an update check. When hasUpdate is false it reports that no newer
 * version exists, and in either case it cancels the about dialog.
 */
package com.tv.wellavex.ui.mySet.about;

import com.bumptech.glide.k;

final class UpdateResultRunnable implements Runnable {
    private UpdateListener listener;
    private boolean hasUpdate;

    UpdateResultRunnable(UpdateListener listener, boolean hasUpdate) {
        this.listener = listener;
        this.hasUpdate = hasUpdate;
    }

    @Override
    public final void run() {
        //没有新版本时提示已经是最新版本
        if (!hasUpdate) {
            k.d("您使用的是最新版本");
        }
        listener.dialog.cancel();
    }
}
