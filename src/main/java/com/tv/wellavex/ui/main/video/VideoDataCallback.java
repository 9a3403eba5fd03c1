package com.tv.wellavex.ui.main.video;

import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;

import java.util.List;

/**
 * 视频数据回调
 */
public interface VideoDataCallback {

    /**
     * 成功
     *
     * @param data           数据
     * @param showFullError  加载完成后是否请求焦点
     */
    void onSuccess(List<MainVideoEntity> data, boolean showFullError);

    /**
     * 错误的时候回调
     */
    void onError(Exception e);
}
