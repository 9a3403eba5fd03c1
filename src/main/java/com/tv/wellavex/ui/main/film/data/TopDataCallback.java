/*
 * Forwards the film top-list answer to the loader's listener as onTopData, keeping the
 * show-loading flag chosen when the request began. A failed request forwards null so the
 * empty-state check still runs. Nothing happens once the weakly held listener is collected.
 */
package com.tv.wellavex.ui.main.film.data;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.film.FilmDataListener;

final class TopDataCallback extends HttpCallback<MainPageCommonTopData> {
    private FilmDataLoader loader;
    private boolean showLoading;

    TopDataCallback(FilmDataLoader filmDataLoader, boolean showLoading) {
        this.loader = filmDataLoader;
        this.showLoading = showLoading;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(MainPageCommonTopData data) {
        MainPageCommonTopData topData = data;
        FilmDataListener listener = this.loader.listenerRef.get();
        if (listener != null) {
            listener.onTopData(topData, this.showLoading);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        FilmDataListener listener = this.loader.listenerRef.get();
        if (listener != null) {
            listener.onTopData(null, this.showLoading);
        }
    }
}
