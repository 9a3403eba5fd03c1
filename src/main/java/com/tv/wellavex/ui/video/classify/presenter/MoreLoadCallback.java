/*
 * Handles the response to a filtered page request and passes a non-empty video list to the
 * activity as extra results. It reaches the activity through the requester's weak reference and
 * does nothing once that reference is cleared.
 */
package com.tv.wellavex.ui.video.classify.presenter;

import android.util.Log;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.ui.video.classify.VideosActivity;

final class MoreLoadCallback extends HttpCallback<VideosListData> {

    private VideosRequester requester;

    MoreLoadCallback(VideosRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onResponse(String rawJson) {
        // Only logs the raw body; handing data to the activity happens in onSuccess.
        Log.e("janedoe", "rawJson=" + rawJson);
    }

    @Override
    public final void onSuccess(VideosListData result) {
        VideosListData data = result;
        VideosActivity activity = requester.activityRef.get();
        if (activity != null) {
            // A null result, a null list and an empty list are all reported as a load error rather
            // than as an empty page.
            if (data != null && data.getVodlist() != null && !data.getVodlist().isEmpty()) {
                activity.onVideoListLoadedMore(data);
            } else {
                activity.onLoadError();
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A network or parse failure asks the activity to show its retry option, provided the
        // activity is still reachable.
        VideosActivity activity = requester.activityRef.get();
        if (activity != null) {
            activity.showRetry();
        }
    }
}
