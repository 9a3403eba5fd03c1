/*
 * Starts the home video request and hands its outcome to a callback held only through a weak
 * reference, so a callback that has been garbage-collected receives nothing.
 */
package com.tv.wellavex.ui.main.video;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

/**
 * 分类电影读取数据
 */
public final class VideoDataRequester implements VideoDataLoader {
    WeakReference<VideoDataCallback> listenerRef;

    public VideoDataRequester(VideoDataCallback callback) {
        listenerRef = new WeakReference<>(callback);
    }

    @Override
    public final void loadData(boolean showFullError) {
        ApiRequests.getMainVideoList("HomeFilmData", new VideoRequestCallback(this, showFullError));
    }
}
