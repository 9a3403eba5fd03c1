/*
 * Passes the live time table to the presenter's view when the request succeeds. On failure it only
 * logs the exception, so, unlike the other live callbacks, it does not notify the view.
 */
package com.tv.wellavex.ui.main.live.presenter;

import android.util.Log;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.live.model.LiveTimeTable;

final class LiveTimeTableCallback extends HttpCallback<LiveTimeTable> {

    private LiveDataPresenter presenter;

    LiveTimeTableCallback(LiveDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(String s) {
    }

    @Override
    public final void onSuccess(LiveTimeTable o) {
        LiveTimeTable timeTable = o;
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onTimeTable(timeTable);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("LIVE_TIME_TABLE", e.getMessage(), e);
    }
}
