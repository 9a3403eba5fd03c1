/*
 * Runs on the handler queue after KeyNavigationView.onLeft posts it. It requests focus on the
 * owner's left neighbor, and if that neighbor is a locked KeyNavigationView, it links the
 * neighbor's right entry back to the owner.
 */
package com.tv.wellavex.common.view.baseView;

final class FocusLeftRunnable implements Runnable {

    private KeyNavigationView view;

    FocusLeftRunnable(KeyNavigationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.focusNeighbors.getLeft().requestFocus();
        if (this.view.focusNeighbors.getLeft() instanceof KeyNavigationView && ((KeyNavigationView) this.view
                .focusNeighbors.getLeft()).isFocusLocked()) {
            // 目标锁定焦点时，让其向右回到当前 view
            ((KeyNavigationView) this.view.focusNeighbors.getLeft()).getFocusNeighbors().
                    setRight(view.selfView);
        }
    }
}
