/*
 * Key listener for the program list. On each key release, except when the k.c() check holds, it
 * cancels the pending panel hide (message 2) and records user interaction. It never consumes the
 * event, so the list still moves.
 */
package com.tv.wellavex.ui.live.shopping;

import android.view.KeyEvent;

import com.bumptech.glide.k;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;

final class MenuKeyListener implements ItemSelectedListener {
    private ShoppingActivity activity;

    MenuKeyListener(ShoppingActivity shoppingActivity) {
        activity = shoppingActivity;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (k.c()) {
                return false;
            }
            activity.cancelTimers();
            activity.setUserInteracted();
            return false;
        }
        return false;
    }
}
