/*
 * Delivers the hot-section response to the presenter's view through onHotData. On failure it
 * passes null, so the view learns of the failure through the same method. The refresh flag from
 * the request is passed through unchanged.
 */
package com.tv.wellavex.ui.main.live.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.live.model.LiveHotData;

final class HotDataCallback extends HttpCallback<LiveHotData> {

    private LiveDataPresenter presenter;
    private boolean refresh;

    HotDataCallback(LiveDataPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(String s) {

    }

    @Override
    public final void onSuccess(LiveHotData o) {
        LiveHotData data = o;
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onHotData(data, refresh);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onHotData(null, refresh);
        }
    }
}
