/*
 * Receives the nearby-cinema result started by NearbyCinemaLoader.requestNearby and updates the
 * loader's weakly held view. A result with a non-empty list goes to showNearbyCinemaData. A null
 * result, a null or empty list, or an exception thrown while updating the view each lead to
 * showEmpty followed by showError. A failed request does the same, but only while the view still
 * exists. The raw onResponse hook does nothing.
 */
package com.tv.wellavex.ui.cinema.location;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.cinema.NearbyCinemaView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;

final class NearbyCallback extends HttpCallback {
    private NearbyCinemaLoader loader;

    NearbyCallback(NearbyCinemaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(Object t) {
        // The callback is raw, so the result arrives as Object. This cast runs before the try
        // block, so a result of another type is not handled by the catch below.
        NearbyCinemaData datas = (NearbyCinemaData) t;
        NearbyCinemaView nearbyCinemaView = loader.viewRef.get();
        try {
            if (nearbyCinemaView != null) {
                    if (datas != null && datas.getResult() != null) {
                        // An empty list gets the same empty-and-error states as a missing list.
                        if (datas.getResult().size() == 0) {
                            loader.viewRef.get().showEmpty();
                            loader.viewRef.get().showError();
                        } else {
                            loader.viewRef.get().showNearbyCinemaData(datas);
                        }
                    } else {
                        loader.viewRef.get().showEmpty();
                        loader.viewRef.get().showError();
                    }
                }
        } catch (Exception e) {
            loader.viewRef.get().showEmpty();
            loader.viewRef.get().showError();
        }
    }

    /**
     * On failure the view gets the error state.
     */
    @Override
    public final void onFailure(Exception e) {
        // The view is held weakly and may have been collected by now; in that case nothing is
        // shown.
        if (loader.viewRef.get() != null) {
            loader.viewRef.get().showEmpty();
            loader.viewRef.get().showError();
        }
    }
}
