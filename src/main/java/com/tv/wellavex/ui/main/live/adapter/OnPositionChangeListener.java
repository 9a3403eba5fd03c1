/*
 * Callback through which LiveAdapter reports the position at which focus reached the edge of a hot
 * or extra row.
 */
package com.tv.wellavex.ui.main.live.adapter;

/**
 * 直播页 焦点位置改变监听
 */

public interface OnPositionChangeListener {
    void onPositionChanged(int position);
}
