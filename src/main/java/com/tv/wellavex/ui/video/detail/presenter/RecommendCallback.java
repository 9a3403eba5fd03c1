/*
 * Passes the recommendation reply to DetailView.showRecommend unchanged, including a null
 * response, and reports request failure through onDataLoadFailed. Nothing happens once the view is
 * released.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;

final class RecommendCallback extends HttpCallback<PgrecommendPageData> {

    private DetailPresenter presenter;

    RecommendCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PgrecommendPageData response) {
        PgrecommendPageData data = response;
        if (presenter.viewRef.get() != null) {
            // There is no null or emptiness check here, so showRecommend has to handle null data.
            presenter.viewRef.get().showRecommend(data);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Failures go to onDataLoadFailed.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onDataLoadFailed();
        }
    }

    @Override
    public void onResponse(String s) {
    }
}
