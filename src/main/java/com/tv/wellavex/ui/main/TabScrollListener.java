/*
 * Moves the pager to a tab when the tab grid selects it while a tab holds focus. The switch is
 * posted 10 ms later through the activity's shared handler.
 */
package com.tv.wellavex.ui.main;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

final class TabScrollListener extends BaseScrollListener {

    final NewMainActivity activity;

    TabScrollListener(NewMainActivity activity) {
        this.activity = activity;
    }

    //调整到指定item  子条目
    @Override
    public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subPosition) {
        if (activity.handler == null) {
            activity.handler = new Handler();
        }

        // Selections made while the grid has no focused child do not change the page.
        if (recyclerView.getFocusedChild() != null) {
            activity.handler.postDelayed(new TabScrollRunnable(this, position), 10);
        }
    }
}
