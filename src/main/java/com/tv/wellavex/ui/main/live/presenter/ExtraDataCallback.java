/*
 * Receives the result of the extra-row list request started by LiveDataPresenter. It passes that
 * result, or null on failure, to the presenter's view, together with the flag given at
 * construction. Nothing is delivered once the weakly held view has been cleared.
 */
package com.tv.wellavex.ui.main.live.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.live.model.LiveExtraData;

final class ExtraDataCallback extends HttpCallback<LiveExtraData> {

    private LiveDataPresenter presenter;
    private boolean refresh;

    ExtraDataCallback(LiveDataPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    /**
     * Left empty; results reach the view only through onSuccess and onFailure.
     */
    @Override
    public final void onResponse(String s) {

    }

    @Override
    public final void onSuccess(LiveExtraData o) {
        LiveExtraData data = o;
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onExtraData(data, refresh);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onExtraData(null, refresh);
        }
    }
}
