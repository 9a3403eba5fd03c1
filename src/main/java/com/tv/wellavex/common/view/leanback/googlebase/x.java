package com.tv.wellavex.common.view.leanback.googlebase;

import android.support.v7.widget.RecyclerView;

/**
 * Selection listener whose callback is named a.
 */
public abstract class x extends BaseScrollListener {
    public void a(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        a(parent, child, position, subposition);
    }
}
