/*
 * Delivers the short-video recommendation reply to the HomeDataListener and saves its id for the
 * next fetch. Null data, an empty item list, a collected listener or a failed request produce no
 * listener call at all; unlike the other home callbacks, none of these reaches onError.
 */
package com.tv.wellavex.ui.main.home;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class HomeShortVideoCallback extends HttpCallback<HomeShortVideoReData> {
    private HomePresenter presenter;

    HomeShortVideoCallback(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HomeShortVideoReData object) {
        HomeShortVideoReData data = object;
        HomeDataListener presenter = (HomeDataListener)this.presenter.viewRef.get();
        if (presenter != null && data != null && data.getItems() != null && !data
                .getItems().isEmpty()) {
            presenter.onShortVideoLoaded(data);
            // The id is stored only after a successful delivery; HomeFragment reads it under the
            // same key to build its next short-video request.
            DataUtil.putString(SpKey.SP_KEY_SWITCH_SHORT_SID, data.getId());
        }

    }

    @Override
    public void onResponse(String s) {
        // Writes a fixed value under a separate key on every raw response, independent of the
        // checks in onSuccess.
        DataUtil.putString(SpKey.SP_KEY_HOME_SHORTRE_RANDOM, "1");
    }

    @Override
    public void onFailure(Exception e) {
        HomeDataListener presenter = (HomeDataListener) this.presenter
                .viewRef.get();
    }
}
