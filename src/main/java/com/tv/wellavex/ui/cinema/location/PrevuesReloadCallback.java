/*
 * Handles the trailer reload started by requestPrevuesPage. Non-null data goes to
 * showPrevuesDetail. showEmpty is then called whether or not data was present, and it is also the
 * only action on failure. Nothing happens once the view has been collected.
 */
package com.tv.wellavex.ui.cinema.location;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

final class PrevuesReloadCallback extends HttpCallback<PrevuesPageData> {
    private NearbyCinemaLoader loader;

    PrevuesReloadCallback(NearbyCinemaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(PrevuesPageData t) {
        PrevuesPageData datas = t;
        if (loader.viewRef.get() != null) {
            if(datas != null) {
                loader.viewRef.get().showPrevuesDetail(datas);
            }
            // Runs even after showPrevuesDetail, so the view gets both calls whenever data
            // arrives.
            loader.viewRef.get().showEmpty();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (loader.viewRef.get() != null) {
            loader.viewRef.get().showEmpty();
        }
    }
}
