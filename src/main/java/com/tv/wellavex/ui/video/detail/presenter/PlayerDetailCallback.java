/*
 * Reports the player-detail reply to DetailView. It calls showPlayerDetail only when the data has
 * a non-empty item list, onPlayerEmpty for null data or no items, and onPlayerError on request
 * failure.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.video.detail.model.PlayerDetailData;

final class PlayerDetailCallback extends HttpCallback<PlayerDetailData> {

    private DetailPresenter presenter;

    PlayerDetailCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PlayerDetailData o) {
        PlayerDetailData data = o;
        // The view null check is part of the empty test, so a released view lands in this branch,
        // and the inner check then skips onPlayerEmpty.
        if (presenter.viewRef.get() == null || data == null || data.getItems() == null || data.getItems().isEmpty()) {
            if (presenter.viewRef.get() != null) {
                presenter.viewRef.get().onPlayerEmpty();
            }
        } else {
            presenter.viewRef.get().showPlayerDetail(data);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A request failure goes to onPlayerError, separate from the empty case.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onPlayerError();
        }
    }

    @Override
    public void onResponse(String s) {
    }
}
