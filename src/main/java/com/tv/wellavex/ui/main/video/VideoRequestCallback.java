/*
 * Bridges the HTTP response for VideoDataRequester to whatever VideoDataCallback that requester
 * still references, carrying the requester's focus flag through unchanged.
 */
package com.tv.wellavex.ui.main.video;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DataBean;

import java.util.List;

final class VideoRequestCallback extends HttpCallback<DataBean<List<com.tv.wellavex.bean.MainVideoData.MainVideoEntity>>> {
    private VideoDataRequester requester;
    private boolean showFullError;

    VideoRequestCallback(VideoDataRequester requester, boolean showFullError) {
        this.requester = requester;
        this.showFullError = showFullError;
    }

    @Override
    public final void onSuccess(DataBean<List<com.tv.wellavex.bean.MainVideoData.MainVideoEntity>> body) {
        DataBean dataBean = (DataBean) body;
        // The weak reference may already be cleared; in that case, and also for a null body, the
        // result is dropped without any call.
        VideoDataCallback listener = requester.listenerRef.get();
        if (listener != null && dataBean != null) {
            // getData is passed on through raw casts, so its element type is not checked here.
            listener.onSuccess((List) dataBean.getData(), showFullError);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (requester.listenerRef.get() != null) {
            requester.listenerRef.get().onError(e);
        }
    }

    @Override
    public final void onResponse(String result) {
        /* no-op */
    }
}
