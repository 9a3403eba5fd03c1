package com.tv.wellavex.ui.video.classify.dialog;

/**
 * 视频源改变
 */
public interface OnSourceChangeListener {
    /**
     * 视频源改变后
     *
     * @param ids 视频源的appType，逗号隔开
     */
    void onSourceChanged(String ids);
}
