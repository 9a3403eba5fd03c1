/*
 * Runs on the handler queue after KeyNavigationView.onDown posts it. It requests focus on the
 * owner's down neighbor, and if that neighbor is a KeyNavigationView with locked focus, it links
 * the neighbor's up entry back to the owner.
 */
package com.tv.wellavex.common.view.baseView;

final class FocusDownRunnable implements Runnable {

    private KeyNavigationView view;

    FocusDownRunnable(KeyNavigationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.focusNeighbors.getDown().requestFocus();
        if (this.view.focusNeighbors.getDown() instanceof KeyNavigationView && ((KeyNavigationView) this.view
                .focusNeighbors.getDown()).isFocusLocked()) {
            // 目标锁定焦点时，让其向上回到当前 view
            ((KeyNavigationView) this.view.focusNeighbors.getDown()).getFocusNeighbors()
                    .setUp(view.selfView);
        }
    }
}
