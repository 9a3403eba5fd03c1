/*
 * HTTP callback for the favorite-status query that hands a non-null result to the view's
 * onFavoritesLoaded; a null result or a failed request leads to no view call.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;

final class FavoritesCallback extends HttpCallback<QueryShortVideoFavoritesBean> {

    private ShortVideoDetailPresenter presenter;

    FavoritesCallback(ShortVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(QueryShortVideoFavoritesBean data) {
        QueryShortVideoFavoritesBean result = data;
        // Nothing is delivered once the weakly held view has been collected.
        ShortVideoDetailView2 view = presenter.viewRef.get();
        if (view != null) {
            if (result == null) new Throwable("数据为空!");
            else view.onFavoritesLoaded(result);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        ShortVideoDetailView2 view = presenter.viewRef.get();
        if (view != null) new Throwable("数据为空!");
    }

    @Override
    public final void onResponse(String response) {

    }
}
