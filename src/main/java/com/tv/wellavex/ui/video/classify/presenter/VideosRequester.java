/*
 * Issues video list requests for the activity and pairs each with a callback: requestPage with
 * PageLoadCallback, requestFilteredPage with MoreLoadCallback. The activity is held through a
 * WeakReference that the callbacks read, so a pending request does not keep it alive.
 */
package com.tv.wellavex.ui.video.classify.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import java.lang.ref.WeakReference;

public final class VideosRequester {

    WeakReference<VideosActivity> activityRef;

    public VideosRequester(VideosActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public final void requestPage(int page) {
        ApiRequests.getSyncClassList(page, "", new PageLoadCallback(this));
    }

    public final void requestFilteredPage(int page, String area, String category, String id, String category_, String channel, String type, String year) {
        // The page number is converted to a string for this call; the results are appended through
        // MoreLoadCallback.
        ApiRequests.getVideosList(area, category, id, "" + page, category_, channel, type, year, "", new MoreLoadCallback(this));
    }
}
