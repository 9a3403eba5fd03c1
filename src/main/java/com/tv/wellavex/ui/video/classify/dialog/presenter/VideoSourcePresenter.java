package com.tv.wellavex.ui.video.classify.dialog.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.VideoSouceData;
import com.tv.wellavex.ui.video.classify.dialog.VideoSourceDialog;

/**
 * Loads the video source list for the source dialog: a result is shown, none shows the no-data
 * tip, and a failure shows the retry view.
 */
public final class VideoSourcePresenter {

    private VideoSourceDialog dialog;

    public VideoSourcePresenter(VideoSourceDialog dialog) {
        this.dialog = dialog;
    }

    public final void loadVideoSources() {
        ApiRequests.getVideoSource(dialog, new HttpCallback<VideoSouceData>() {
            @Override
            public void onSuccess(VideoSouceData data) {
                if (data == null) {
                    dialog.showNoData();
                } else {
                    dialog.showVideoSources(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dialog.showLoadError();
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }
}
