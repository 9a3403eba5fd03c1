/*
 * Holds the focus flag from InstallScrollListener. When run, it posts another task,
 * InstallScrollApplyTask, so the scrolling change lands one further posting later.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.utils.ThreadUtils;

final class InstallScrollTask implements Runnable {
    final boolean enabled;
    final InstallScrollListener listener;

    InstallScrollTask(InstallScrollListener listener, boolean hasFocus) {
        this.listener = listener;
        enabled = hasFocus;
    }

    @Override
    public final void run() {
        ThreadUtils.post(new InstallScrollApplyTask(this));
    }
}
