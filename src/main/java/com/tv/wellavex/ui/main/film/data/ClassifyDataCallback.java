/*
 * Carries the result of the film classify request back to the loader's listener, along with the
 * show-loading flag given when the request started. Failures are reported as null data so the
 * listener still updates its empty state. Nothing is delivered if the weakly held listener has
 * already been collected.
 */
package com.tv.wellavex.ui.main.film.data;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.film.FilmDataListener;

final class ClassifyDataCallback extends HttpCallback<MainPageCommonClassifyData> {
    private FilmDataLoader loader;
    private boolean showLoading;

    ClassifyDataCallback(FilmDataLoader filmDataLoader, boolean showLoading) {
        this.loader = filmDataLoader;
        this.showLoading = showLoading;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(MainPageCommonClassifyData data) {
        MainPageCommonClassifyData typeData = data;
        FilmDataListener listener = this.loader.listenerRef.get();
        if (listener != null) {
            listener.onClassifyData(typeData, this.showLoading);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        FilmDataListener listener = this.loader.listenerRef.get();
        if (listener != null) {
            listener.onClassifyData(null, this.showLoading);
        }
    }
}
