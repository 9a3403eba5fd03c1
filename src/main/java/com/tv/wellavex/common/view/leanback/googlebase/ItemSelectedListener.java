package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.KeyEvent;

/**
 * Sees each key event of a grid first; returning true consumes it.
 */
public interface ItemSelectedListener {
    boolean onKeyEvent(KeyEvent event);
}
