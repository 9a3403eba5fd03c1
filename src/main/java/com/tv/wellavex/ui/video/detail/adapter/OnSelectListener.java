/*
 * Callback through which a recommended related-video item reports a focus change together with its
 * data string.
 */
package com.tv.wellavex.ui.video.detail.adapter;

/**
 * 推荐选集item监听器
 */
public interface OnSelectListener {
    void onSelect(boolean isSelect, String data);
}
