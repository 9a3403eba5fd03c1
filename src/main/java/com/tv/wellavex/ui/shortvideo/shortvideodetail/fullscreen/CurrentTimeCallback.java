/*
 * Handles the reply to a current-time request made by the detail presenter, keeping the sid and
 * time given when the request was made so the view gets them back alongside the server data.
 * Results reach the view only while the presenter's weak reference still holds it; a failure or a
 * raw response produces no view call.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CurrentTimeData;

final class CurrentTimeCallback extends HttpCallback<CurrentTimeData> {

    private DetailPresenter presenter;

    private String sid;

    private long currentTime;

    CurrentTimeCallback(DetailPresenter presenter, String sid, long currentTime) {

        this.presenter = presenter;

        this.sid = sid;

        this.currentTime = currentTime;

    }


    @Override

    public final void onSuccess(CurrentTimeData result) {

        CurrentTimeData model = result;

        DetailView view = presenter.view.get();

        // A null here means the view was already collected, and the result is dropped.
        if (view != null) {

            view.onCurrentTime(model, sid, currentTime);

        }

    }


    @Override
    public final void onFailure(Exception e) {

        presenter.view.get();

    }


    @Override
    public final void onResponse(String response) {


    }

}
