/*
 * Called through VideoSourceItemListener when the all-sources item is chosen.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

/**
 * 全选按钮点击后监听器
 */
public interface OnSelectAllListener {
    void onSelectAll();
}
