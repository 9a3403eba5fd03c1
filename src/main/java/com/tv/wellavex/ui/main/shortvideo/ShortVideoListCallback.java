/*
 * Handles the top-list fetch started by ShortVideoPresenter.setLoading. onResponse writes the raw
 * response text to the shared cache, which the presenter parses as the cached list on its next
 * load. The parsed model is shown only when no cached list was displayed first.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class ShortVideoListCallback extends HttpCallback<ShortVideoListModel> {


    private boolean isRefresh;
    private ShortVideoPresenter presenter;
    /**
     * Null when setLoading found no usable cache. Non-null means the cached list is already on
     * screen and the presenter has already set listLoaded.
     */
    private ShortVideoListModel cachedModel;


    ShortVideoListCallback(ShortVideoPresenter presenter, ShortVideoListModel cachedModel, boolean isRefresh) {
        this.presenter = presenter;
        this.cachedModel = cachedModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ShortVideoListModel object) {
        ShortVideoListModel model = object;

        // Only the first load without cache is shown; otherwise the cache is just refreshed
        if (cachedModel == null) {
            presenter.listLoaded = true;
            ShortVideoDataView view = presenter.viewRef.get();
            if (view != null) {
                if (model == null || model.items == null || model.items.isEmpty()) {
                    view = presenter.viewRef.get();
                    if (view != null) {
                        view.refreshData(isRefresh);
                    }
                } else {
                    // Caps the list at six entries, the same cap the presenter applies to cached
                    // data; 10 items become the first 6 through a subList view.
                    if (model.items.size() > 6) {
                        model.items = model.items.subList(0, 6);
                    }
                    view.showList(model, isRefresh);
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.listLoaded = true;
        ShortVideoDataView view = presenter.viewRef.get();
        if (view != null) {
            view.refreshData(isRefresh);
        }
    }

    @Override
    public void onResponse(String response) {
        DataUtil.putString(SpKey.SP_KEY_MAIN_SHORT_DATA, response);
    }
}
