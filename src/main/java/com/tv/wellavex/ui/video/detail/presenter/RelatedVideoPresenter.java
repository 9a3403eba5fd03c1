package com.tv.wellavex.ui.video.detail.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.detail.AnthologyCallback;

import java.lang.ref.WeakReference;

/**
 * Loads the anthology list for pgId and reports to a weakly held AnthologyCallback.
 */
public final class RelatedVideoPresenter {

    WeakReference<AnthologyCallback> viewRef;

    public RelatedVideoPresenter(AnthologyCallback view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * tag is passed through to getAnthology as given.
     */
    public void fetchRelatedVideos(Object tag, String pgId) {
        ApiRequests.getAnthology(tag, pgId, new RelatedVideoCallback(this));
    }
}
