/*
 * Runs after attachTo posts it. It adds the EmptyView to the given parent only if the view has no
 * parent yet, so a view that is already attached is not added a second time.
 */
package com.tv.wellavex.common.view;

import android.view.ViewGroup;

import com.bumptech.glide.k;

final class EmptyViewAttachRunnable implements Runnable {

    private EmptyView owner;
    private ViewGroup parent;

    EmptyViewAttachRunnable(EmptyView owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void run() {
        if ((ViewGroup) owner.self.getParent() == null) {
            parent.addView(owner.self, k.b(0, 0, -2, -2, false));
        }
    }

}
