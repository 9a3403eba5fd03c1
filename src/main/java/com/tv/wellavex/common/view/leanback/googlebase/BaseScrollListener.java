package com.tv.wellavex.common.view.leanback.googlebase;

import android.support.v7.widget.RecyclerView;

/**
 * Hears the view holder of the grid's newly selected position; subclasses override what they need.
 */
public abstract class BaseScrollListener {
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
