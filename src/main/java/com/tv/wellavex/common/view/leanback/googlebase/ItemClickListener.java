package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hears a confirm key on the selected item of a grid.
 */
public interface ItemClickListener {
    void onItemClicked(ViewGroup parent, View view, int position);
}
