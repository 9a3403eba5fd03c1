/*
 * Timer task that ToastDialog schedules to hide itself; the Timer runs it on a background thread,
 * so it posts a DismissToastRunnable to the message view instead of dismissing directly.
 */
package com.tv.wellavex.common.dialog;

import java.util.TimerTask;

final class HideToastTask extends TimerTask {
    final ToastDialog toast;

    HideToastTask(ToastDialog toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.messageView.post(new DismissToastRunnable(this));
    }
}
