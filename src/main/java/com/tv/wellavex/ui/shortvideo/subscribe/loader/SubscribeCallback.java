/*
 * Turns the subscribe-list HTTP result into a call on the requester's activity: showData for a
 * response whose error code is "0", onLoadFailed otherwise. Activity calls are made only while the
 * activity is non-null.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.loader;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.ShortVideoSubscribeListData;

final class SubscribeCallback extends HttpCallback<ShortVideoSubscribeListData> {
    private SubscribeRequester presenter;

    SubscribeCallback(SubscribeRequester presenter) {
        this.presenter = presenter;
    }

    /**
     * The raw JSON string is ignored here.
     */
    @Override
    public final void onResponse(String jsonStr) {

    }

    /**
     * A null response or any error code other than "0" counts as failure, including a null code,
     * since "0".equals(null) is false; for example, code "1" leads to onLoadFailed.
     */
    @Override
    public final void onSuccess(ShortVideoSubscribeListData respose) {
        ShortVideoSubscribeListData httpBack = respose;

        if (presenter.activity == null
                || (httpBack == null || !"0".equals(httpBack.getError_code()))) {
            if (presenter.activity != null) {
                presenter.activity.onLoadFailed();
            }

            return;
        }
        presenter.activity.showData(httpBack);
    }

    @Override
    public final void onFailure(Exception error) {
        if (presenter.activity != null) {
            presenter.activity.onLoadFailed();
        }
    }
}
