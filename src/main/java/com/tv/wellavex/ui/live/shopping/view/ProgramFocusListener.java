/*
 * Receives the position an item view reports when confirmed.
 */
package com.tv.wellavex.ui.live.shopping.view;

/**
 * 选中监听
 */

public interface ProgramFocusListener {
    void onItemSelected(int position);
}
