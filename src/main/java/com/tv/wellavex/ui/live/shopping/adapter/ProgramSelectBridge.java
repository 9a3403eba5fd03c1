/*
 * Forwards a program row's confirm from the view layer to the listener set on
 * ShoppingProgramAdapter. It reads that listener at call time, so a listener registered after rows
 * exist still gets events. When no listener is set, the event is dropped.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;

/**
 * 播放条目选中桥接
 */

final class ProgramSelectBridge implements ProgramFocusListener {
    private ShoppingProgramAdapter adapter;

    ProgramSelectBridge(ShoppingProgramAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        if (adapter.selectListener != null) adapter.selectListener.onItemSelected(position);
    }
}
