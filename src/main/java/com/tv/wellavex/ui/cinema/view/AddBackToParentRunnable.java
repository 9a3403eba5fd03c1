/*
 * Posted by BackToHomeView.show; when it runs, it adds that view to the given container. It skips
 * the add if the view already has a parent, which avoids the IllegalStateException Android throws
 * when a view that has a parent is added again.
 */
package com.tv.wellavex.ui.cinema.view;

import android.view.ViewGroup;

import com.bumptech.glide.k;

final class AddBackToParentRunnable implements Runnable {
    private ViewGroup container;
    private BackToHomeView owner;

    AddBackToParentRunnable(BackToHomeView view, ViewGroup parent) {
        this.owner = view;
        this.container = parent;
    }

    @Override
    public final void run() {
        if (((ViewGroup) this.owner.self.getParent()) == null) {
            this.container.addView(this.owner.self, k.b(0, 0, -2, -2, false));
        }
    }
}
