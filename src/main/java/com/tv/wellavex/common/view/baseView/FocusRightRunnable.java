/*
 * Runs after KeyNavigationView.onRight posts it. It requests focus on the owner's right neighbor,
 * and if that neighbor is a locked KeyNavigationView, it links the neighbor's left entry back to
 * the owner.
 */
package com.tv.wellavex.common.view.baseView;

final class FocusRightRunnable implements Runnable {

    private KeyNavigationView view;

    FocusRightRunnable(KeyNavigationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.focusNeighbors.getRight().requestFocus();
        if (this.view.focusNeighbors.getRight() instanceof KeyNavigationView && ((KeyNavigationView) this.view
                .focusNeighbors.getRight()).isFocusLocked()) {
            // 目标锁定焦点时，让其向左回到当前 view
            ((KeyNavigationView) this.view.focusNeighbors.getRight()).getFocusNeighbors().setLeft(view.selfView);
        }
    }
}
