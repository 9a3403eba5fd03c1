/*
 * Sends the prevues page result to the loader's view through showPrevuesData, and calls
 * hideLoading2 on failure. Both steps are skipped once the view has been collected.
 */
package com.tv.wellavex.ui.cinema.location;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

final class  PrevuesCallback extends HttpCallback<PrevuesPageData> {
    private NearbyCinemaLoader loader;

    PrevuesCallback(NearbyCinemaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(PrevuesPageData t) {
        PrevuesPageData prevuesPageDatas = t;
        if (loader.viewRef.get() != null) {
            // The data is passed on as received, including null; PrevuesReloadCallback checks for
            // null instead.
            loader.viewRef.get().showPrevuesData(prevuesPageDatas);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (loader.viewRef.get() != null) {
            loader.viewRef.get().hideLoading2();
        }
    }
}
