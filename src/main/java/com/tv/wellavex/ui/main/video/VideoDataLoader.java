package com.tv.wellavex.ui.main.video;

/**
 * 视频数据读取接口
 */
public interface VideoDataLoader {

    /**
     * @param showFullError 加载完成后是否请求焦点
     */
    void loadData(boolean showFullError);
}
