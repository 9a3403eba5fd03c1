/*
 * Handles the extra-sections fetch started by ShortVideoPresenter.setEmptyState. It sets the
 * presenter's extraLoaded flag on success or failure, strips sections without videos from the
 * returned list, and passes the same bean on to the view. A missing body, missing data or a
 * failure falls back to refreshData.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;

import java.util.ArrayList;
import java.util.Iterator;

final class ShortVideoExtraCallback extends HttpCallback<DataBean<ArrayList<ShortVideoExtraData>>> {


    private boolean isRefresh;
    private ShortVideoPresenter presenter;


    ShortVideoExtraCallback(ShortVideoPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;

        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(final DataBean<ArrayList<ShortVideoExtraData>> object) {
        DataBean bean = (DataBean) object;
        presenter.extraLoaded = true;
        ShortVideoDataView view = presenter.viewRef.get();
        if (view != null) {
            if (bean == null || bean.getData() == null) {
                view.refreshData(isRefresh);
            } else {
                // Drop sections that have no videos
                ArrayList<ShortVideoExtraData> data = (ArrayList<ShortVideoExtraData>) bean.getData();
                // The list is filtered in place through the iterator, so the bean handed to
                // showExtraData carries the filtered list. For sections holding 3 videos, an empty
                // list and a null list, only the first section remains.
                for (Iterator<ShortVideoExtraData> iterator = data.iterator(); iterator.hasNext(); ) {
                    ShortVideoExtraData item = iterator.next();
                    if (item.getVlist() == null || item.getVlist().isEmpty()) {
                        iterator.remove();
                    }
                }

                view.showExtraData(bean, isRefresh);

            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.extraLoaded = true;
        ShortVideoDataView view = presenter.viewRef.get();
        if (view != null) {
            view.refreshData(isRefresh);
        }
    }

    @Override
    public void onResponse(String response) {
    }
}
