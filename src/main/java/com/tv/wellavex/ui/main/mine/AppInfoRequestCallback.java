/*
 * Relays the outcome of the more-apps request to the presenter's AppInfoCallback. It passes the
 * parsed AppInfoList on success and the exception on failure, and ignores the raw response string.
 */
package com.tv.wellavex.ui.main.mine;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.model.AppInfoList;

final class AppInfoRequestCallback extends HttpCallback<AppInfoList> {
    private AppInfoPresenter presenter;

    AppInfoRequestCallback(AppInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(AppInfoList data) {
        AppInfoList appInfoList = data;
        // Nothing is delivered once the weakly held callback has been collected.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onAppInfoLoaded(appInfoList);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onAppInfoError(e);
        }
    }
}
