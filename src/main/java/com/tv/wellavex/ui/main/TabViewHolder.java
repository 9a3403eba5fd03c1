/*
 * Holds a tab's view as a TabButton; the root of the item_main_tab layout must be a TabButton, or
 * the cast fails.
 */
package com.tv.wellavex.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.ui.main.base.TabButton;

final class TabViewHolder extends RecyclerView.ViewHolder {

    TabButton tabButton;

    public TabViewHolder(TabAdapter defaultItemAdapter, View itemView) {
        super(itemView);

        tabButton = (TabButton) itemView;
    }
}
