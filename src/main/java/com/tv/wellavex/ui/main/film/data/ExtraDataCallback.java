/*
 * Delivers the film extra-list answer to the loader's listener through onExtraData, paired with
 * the show-loading flag captured at request time. On failure it passes null, so the listener still
 * re-checks whether the page is empty. If the weak reference has cleared, the result is dropped.
 */
package com.tv.wellavex.ui.main.film.data;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.film.FilmDataListener;

final class ExtraDataCallback extends HttpCallback<MainPageCommonExtraData> {
    private FilmDataLoader loader;
    private boolean showLoading;

    ExtraDataCallback(FilmDataLoader filmDataLoader, boolean showLoading) {
        this.loader = filmDataLoader;
        this.showLoading = showLoading;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(MainPageCommonExtraData data) {
        MainPageCommonExtraData extraData = data;
        FilmDataListener listener = this.loader.listenerRef.get();
        if (listener != null) {
            listener.onExtraData(extraData, this.showLoading);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        FilmDataListener listener = this.loader.listenerRef.get();
        if (listener != null) {
            listener.onExtraData(null, this.showLoading);
        }
    }
}
