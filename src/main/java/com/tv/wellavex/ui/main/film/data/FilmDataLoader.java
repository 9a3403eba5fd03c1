/*
 * Starts the three film page requests, each with its own callback that reports to the listener
 * through listenerRef, and relays top data back to the listener as onTopUpdate. The listener is
 * held weakly, so a pending request does not keep it alive, and its result is dropped once the
 * listener is gone.
 */
package com.tv.wellavex.ui.main.film.data;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.film.FilmDataListener;

import java.lang.ref.WeakReference;

public final class FilmDataLoader {
    /**
     * Package-private so the callbacks in this package read the listener directly.
     */
    WeakReference<FilmDataListener> listenerRef;

    public FilmDataLoader(FilmDataListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public final void loadTopData(boolean showLoading) {
        ApiRequests.getFilmTopList("HomeFilmData_Top", new TopDataCallback(this, showLoading));
    }

    public final void dispatchTopData(MainPageCommonTopData data, boolean showLoading) {
        FilmDataListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onTopUpdate(data, showLoading);
        }
    }

    public final void loadClassifyData(boolean showLoading) {
        ApiRequests.getFilmClassify("MainFilmClassify", new ClassifyDataCallback(this, showLoading));
    }

    public final void loadExtraData(boolean showLoading) {
        ApiRequests.getFilmExtraList("HomeFileData_Extra", new ExtraDataCallback(this, showLoading));
    }
}
