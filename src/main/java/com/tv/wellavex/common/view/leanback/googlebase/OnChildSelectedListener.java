package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hears which child of the grid is selected; the view is null while it is not laid out.
 */
public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position);
}
