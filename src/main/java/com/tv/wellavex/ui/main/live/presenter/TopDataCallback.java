/*
 * Hands the top-list response, or null on failure, to the presenter's view through onTopData,
 * together with the flag from the request. No view call is made if the weak reference has already
 * been cleared.
 */
package com.tv.wellavex.ui.main.live.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

final class TopDataCallback extends HttpCallback<MainPageCommonTopData> {

    private LiveDataPresenter presenter;
    private boolean refresh;

    TopDataCallback(LiveDataPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(String s) {

    }

    @Override
    public final void onSuccess(MainPageCommonTopData o) {
        MainPageCommonTopData data = o;
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onTopData(data, refresh);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onTopData(null, refresh);
        }
    }
}
