/*
 * Posted with a 5000 ms delay by SimpleHalfScreenVideoView.a(int); running it calls hideMenu() on
 * that view.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

final class HideMenuRunnable implements Runnable {

    private SimpleHalfScreenVideoView halfScreenView;

    HideMenuRunnable(SimpleHalfScreenVideoView halfScreenView) {
        this.halfScreenView = halfScreenView;
    }

    @Override
    public void run() {
        halfScreenView.hideMenu();
    }
}
