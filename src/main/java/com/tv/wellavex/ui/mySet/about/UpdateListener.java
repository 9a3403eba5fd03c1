/*
 * Receives the update check result for an AboutDialog and posts it to the main thread as an
 * UpdateResultRunnable, which reaches the dialog back through this listener's field.
 */
package com.tv.wellavex.ui.mySet.about;

import com.dalsaria.update.Update.UpdateCallback;
import com.tv.wellavex.utils.ThreadUtils;

final class UpdateListener implements UpdateCallback {
    final AboutDialog dialog;

    UpdateListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void whetherUpdate(boolean hasNewVersion) {
        //在主线程中运行,通过runnable进行弹窗等操作
        ThreadUtils.runOnMainThread(new UpdateResultRunnable(this, hasNewVersion));
    }
}
