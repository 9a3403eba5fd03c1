package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.KeyEvent;

/**
 * Key listener of a grid whose callback is named a.
 */
public interface c extends ItemSelectedListener {
    boolean a(KeyEvent event);

    @Override
    default boolean onKeyEvent(KeyEvent event) {
        return a(event);
    }
}
