/*
 * Receives the adapter position of a program row the user confirmed.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

/**
 * 程序选择监听
 */

public interface ProgramSelectListener {
    void onItemSelected(int position);
}
