/*
 * Presenter that turns detail, vote and playback-time requests into ApiRequests calls, each with a
 * callback that may report back to the view. The view is held weakly, so replies that arrive after
 * it is collected are dropped.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public final class DetailPresenter implements VideoDetailApi {


    WeakReference<DetailView> view;


    public DetailPresenter(DetailView view) {

        this.view = new WeakReference<>(view);

    }


    @Override

    public final void requestDetail(Object tag, String uid) {

        ApiRequests.getShortVideoDetail(tag, uid, new DetailModelCallback(this));

    }


    @Override
    public final void reportCurrentTime(String uid, long seekTo) {

        // Uses the fixed tag "cur_time" rather than a caller-supplied one.
        ApiRequests.getCurrentTime((Object) "cur_time", (HttpCallback) new CurrentTimeCallback(this, uid, seekTo));

    }

    @Override
    public final void postDingCai(Object tag, String uid, String sid, int type) {

        ApiRequests.postShortVideoDingCai(tag, uid, sid, type, new DingCaiCallback(this, type));

    }


}
