/*
 * HTTP callback for uploading a favorite change. It turns the server reply into a favorite state
 * for the view, or reports an error when the reply is null or the request fails.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.UploadShortVideoFavoritesBean;

final class FavoriteUploadCallback extends HttpCallback<UploadShortVideoFavoritesBean> {
    private ShortVideoDetailPresenter presenter;
    private boolean isFavorite;

    FavoriteUploadCallback(ShortVideoDetailPresenter presenter, boolean isFavorite) {
        this.presenter = presenter;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void onSuccess(UploadShortVideoFavoritesBean data) {
        UploadShortVideoFavoritesBean result = data;
        ShortVideoDetailView2 view = presenter.viewRef.get();
        if (view != null) {
            if (result == null) {
                view.onFavoriteUploadError(new Throwable("数据为空!"));
            } else {
                // Only an error_code of exactly "0" confirms the requested state; any other code,
                // null included, reports false. Example: uploading isFavorite=true and getting
                // error_code "1" calls onFavoriteUploaded(false).
                if ("0".equals(result.getError_code())) view.onFavoriteUploaded(isFavorite);
                else view.onFavoriteUploaded(false);
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        ShortVideoDetailView2 view = presenter.viewRef.get();
        // A failure uses the same message as a null reply, so the view receives identical errors
        // for both cases.
        if (view != null) view.onFavoriteUploadError(new Throwable("数据为空!"));
    }

    @Override
    public final void onResponse(String response) {

    }
}
