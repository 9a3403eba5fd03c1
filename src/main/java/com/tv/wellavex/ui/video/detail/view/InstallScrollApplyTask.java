/*
 * Last step of the install-text focus chain: turns horizontal scrolling of installStatusText on or
 * off, following the flag the InstallScrollTask carries.
 */
package com.tv.wellavex.ui.video.detail.view;

final class InstallScrollApplyTask implements Runnable {
    private InstallScrollTask task;

    InstallScrollApplyTask(InstallScrollTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.listener.playerItemView.installStatusText.setHorizontallyScrolling(task.enabled);
    }
}
