/*
 * Turns the movie-detail reply into one of three view calls: showMovieDetail for a non-null
 * response, onMovieEmpty for a null one, and onMovieError on request failure. Each call is skipped
 * if the view has been released.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.video.detail.model.MovieDetailData;

final class MovieDetailCallback extends HttpCallback<MovieDetailData> {

    private DetailPresenter presenter;

    MovieDetailCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MovieDetailData response) {
        MovieDetailData movieDetailInfo = response;
        // Only a null response counts as empty here; unlike PlayerDetailCallback, no field of the
        // data is inspected.
        if (movieDetailInfo != null) {
            if (presenter.viewRef.get() != null) {
                presenter.viewRef.get().showMovieDetail(movieDetailInfo);
            }
        } else {
            if (presenter.viewRef.get() != null) {
                presenter.viewRef.get().onMovieEmpty();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Failures go to onMovieError, separate from the empty case.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onMovieError();
        }
    }

    @Override
    public void onResponse(String s) {
    }
}
