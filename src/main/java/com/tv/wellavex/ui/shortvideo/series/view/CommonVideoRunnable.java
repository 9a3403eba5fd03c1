/*
 * A Runnable that, when run, calls hideTitle on the CommonVideoView it was given at construction.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

final class CommonVideoRunnable implements Runnable {

    private CommonVideoView view;

    CommonVideoRunnable(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.hideTitle();
    }
}
