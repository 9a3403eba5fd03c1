/*
 * Turns the reply to the extra-recommendation request into a HomeDataListener call. The listener
 * is reached through the presenter's weak reference. A reply with at least one row goes to
 * onExtraLoaded, and a null reply, null rows or empty rows go to onError with a fixed message.
 */
package com.tv.wellavex.ui.main.home;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.home.model.HomeExtraData;

final class HomeExtraCallback extends HttpCallback<HomeExtraData> {
    private HomePresenter presenter;

    HomeExtraCallback(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HomeExtraData object) {
        HomeExtraData extraData = object;
        // If the referenced listener has been collected, get() returns null and the result is
        // dropped without any call.
        HomeDataListener presenter = (HomeDataListener)this.presenter.viewRef.get();
        if (presenter != null) {
            if (extraData != null && extraData.getRows() != null && !extraData.getRows()
                    .isEmpty()) {
                presenter.onExtraLoaded(extraData);
            } else {
                presenter.onError(new Throwable("\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a!"));
            }
        }

    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(Exception e) {
        // A transport failure is passed on unchanged, so the listener sees the original exception.
        HomeDataListener presenter = (HomeDataListener)this.presenter.viewRef.get();
        if (presenter != null) {
            presenter.onError(e);
        }

    }
}
