/*
 * Relays a nav item's selected position to the adapter's navItemListener, reading that field on
 * each event and skipping the call when it is null.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;

final class NavItemClickListener implements ProgramFocusListener {

    private CollectNavAdapter adapter;

    NavItemClickListener(CollectNavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        if (adapter.navItemListener != null) adapter.navItemListener.onItemSelected(position);
    }
}
