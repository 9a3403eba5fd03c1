package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

/**
 * Receives the adapter position of the nav row that was confirmed.
 */
public interface OnNavSelectListener {
    /**
     * 选中了一个 nav item
     *
     * @param position 选中的 item 的索引位置
     */
    void onNavSelect(int position);
}
