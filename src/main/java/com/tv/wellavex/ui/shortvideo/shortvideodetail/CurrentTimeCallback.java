/*
 * HTTP callback for the current-time request. On success it forwards the parsed data to the
 * presenter's view, together with the video id and duration captured at construction, but only if
 * that view is still reachable.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CurrentTimeData;

final class CurrentTimeCallback extends HttpCallback<CurrentTimeData> {

    private ShortVideoDetailPresenter presenter;
    private String videoId;
    private long duration;

    CurrentTimeCallback(ShortVideoDetailPresenter presenter, String videoId, long duration) {
        this.presenter = presenter;
        this.videoId = videoId;
        this.duration = duration;
    }

    @Override
    public final void onSuccess(CurrentTimeData data) {
        CurrentTimeData result = data;
        // viewRef is weak, so get returns null once the view has been collected, and the result is
        // then dropped.
        ShortVideoDetailView2 view = presenter.viewRef.get();
        if (view != null) view.onCurrentTimeReported(result, videoId, duration);
    }

    @Override
    public final void onFailure(Exception e) {
        ShortVideoDetailView2 view = presenter.viewRef.get();
    }

    @Override
    public final void onResponse(String response) {

    }
}
