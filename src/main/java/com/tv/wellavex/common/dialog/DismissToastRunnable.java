/*
 * Dismisses the ToastDialog held by the given HideToastTask; it is posted to the toast's message
 * view so the dismissal runs on that view's UI thread.
 */
package com.tv.wellavex.common.dialog;

final class DismissToastRunnable implements Runnable {
    private HideToastTask task;

    DismissToastRunnable(HideToastTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.toast.dismiss();
    }
}
