package com.tv.wellavex.ui.live.shopping.view;

/**
 * 视频事件回调
 */

public interface VideoEventListener {

    /**
     * 播放回调
     */
    void onPlayEvent();
}
