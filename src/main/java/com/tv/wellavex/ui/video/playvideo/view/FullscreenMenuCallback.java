/*
 * Callbacks through which ClarityFullscreenVideoView reports status changes and progress
 * refreshes, passes on clarity-button clicks and lets its host veto a seek.
 */
package com.tv.wellavex.ui.video.playvideo.view;

/**
 * 全屏视频菜单回调接口
 */
public interface FullscreenMenuCallback {
    boolean interceptSeek(int progress);    //返回true时拦截定位
    void onPlayFinished();                  //状态28672
    void onPlaying();                       //状态12289/12290
    void onPreparing();                     //状态8192
    void onProgressUpdated();               //时长与进度已刷新
    void onClarityClick();                  //点击清晰度按钮
}
