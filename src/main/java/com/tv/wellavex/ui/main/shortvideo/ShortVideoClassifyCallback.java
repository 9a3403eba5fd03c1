/*
 * Handles the classify fetch started by ShortVideoPresenter.setRefreshState. It marks the classify
 * request as finished on success or failure, and forwards the result to the view only if the view
 * still exists.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.ShortVideoClassify;

final class ShortVideoClassifyCallback extends HttpCallback<ShortVideoClassify> {


    private boolean isRefresh;
    private ShortVideoPresenter presenter;
    private boolean showHeader;


    ShortVideoClassifyCallback(ShortVideoPresenter presenter, boolean showHeader, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.showHeader = showHeader;
    }

    @Override
    public void onSuccess(final ShortVideoClassify object) {
        ShortVideoClassify bean = object;
        // The flag is set before the view check, so the presenter's isLoading counts the request
        // as finished even when the view is gone.
        presenter.classifyLoaded = true;
        ShortVideoDataView view = presenter.viewRef.get();
        if (view != null) {
            // A null body is handled like a failure: the view is asked to refresh instead of being
            // given classify data.
            if (bean == null) {

                view.refreshData(showHeader);
            } else {
                view.showClassify(bean, showHeader,isRefresh);
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.classifyLoaded = true;
        ShortVideoDataView view = presenter.viewRef.get();
        if (view != null) {
            view.refreshData(showHeader);
        }
    }

    @Override
    public void onResponse(String response) {
    }

}
