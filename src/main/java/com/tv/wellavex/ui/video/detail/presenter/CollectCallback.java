/*
 * Delivers the collect-info reply from CollectPresenter.fetchCollectInfo to the weakly held view.
 * It is skipped when the response is null or the view is gone, and failures are ignored.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;

final class CollectCallback extends HttpCallback<CollectInfoResponse> {

    private CollectPresenter presenter;

    CollectCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CollectInfoResponse response) {
        CollectInfoResponse collectInfo = response;
        if (presenter.viewRef.get() != null && collectInfo != null) {
            presenter.viewRef.get().onCollectInfoLoaded(collectInfo);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onResponse(String s) {
    }
}
