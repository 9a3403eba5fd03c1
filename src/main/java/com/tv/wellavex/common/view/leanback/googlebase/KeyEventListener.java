package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hears the grid's selected position change.
 */
public interface KeyEventListener {
    void onItemSelected(ViewGroup parent, View view, int position);
}
