/*
 * Hands the anthology list from RelatedVideoPresenter's request to the weakly held
 * AnthologyCallback via onAnthologyLoaded. A null response, null data, a released view or a
 * request failure each produce no call at all.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DataBean;

import java.util.List;

final class RelatedVideoCallback extends HttpCallback<DataBean<java.util.ArrayList<com.tv.wellavex.bean.Anthology>>> {

    private RelatedVideoPresenter presenter;

    RelatedVideoCallback(RelatedVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataBean<java.util.ArrayList<com.tv.wellavex.bean.Anthology>> response) {
        DataBean anthologyBean = (DataBean) response;
        if (anthologyBean != null && anthologyBean.getData() != null) {
            if (presenter.viewRef.get() != null) {
                // An empty list is still delivered; only null data is filtered out.
                presenter.viewRef.get().onAnthologyLoaded((List) anthologyBean.getData());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onResponse(String s) {
    }
}
