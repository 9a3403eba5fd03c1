/*
 * Handles the response to an unfiltered page request and gives a non-empty list to the activity as
 * a fresh load through onVideoListLoaded. It looks up the activity through the requester's weak
 * reference on each result.
 */
package com.tv.wellavex.ui.video.classify.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.ui.video.classify.VideosActivity;

final class PageLoadCallback extends HttpCallback<VideosListData> {

    private VideosRequester requester;

    PageLoadCallback(VideosRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onResponse(String rawJson) {}

    @Override
    public final void onSuccess(VideosListData result) {
        VideosListData data = result;
        VideosActivity activity = requester.activityRef.get();
        if (activity != null) {
            // A null or empty list goes to onLoadError instead of replacing the shown data.
            if (data != null && data.getVodlist() != null && !data.getVodlist().isEmpty()) {
                activity.onVideoListLoaded(data);
            } else {
                activity.onLoadError();
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // On failure the activity shows retry if it is still reachable.
        VideosActivity activity = requester.activityRef.get();
        if (activity != null) {
            activity.showRetry();
        }
    }
}
