/*
 * Starts the collect-info request for an aid and pg. The view is held weakly so a pending request
 * does not keep it alive, and CollectCallback reads viewRef directly.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.detail.CollectInfoCallback;

import java.lang.ref.WeakReference;

public final class CollectPresenter {

    /**
     * Package-private so CollectCallback, in the same package, can reach the view.
     */
    WeakReference<CollectInfoCallback> viewRef;

    public CollectPresenter(CollectInfoCallback view) {
        viewRef = new WeakReference<>(view);
    }

    public void fetchCollectInfo(String aid, String pg) {
        ApiRequests.postCollectInfo(aid, pg, new CollectCallback(this));
    }
}
