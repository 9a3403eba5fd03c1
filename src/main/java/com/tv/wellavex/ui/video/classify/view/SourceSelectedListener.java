/*
 * Callback that LiveSourceItemView calls from onConfirm when a source cell is confirmed; it
 * carries no arguments.
 */
package com.tv.wellavex.ui.video.classify.view;

/**
 * 直播、点播选中被点击的回调
 */
public interface SourceSelectedListener {

    void onSelected();
}
