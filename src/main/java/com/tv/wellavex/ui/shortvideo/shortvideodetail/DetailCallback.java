/*
 * HTTP callback for the video-detail request that routes the outcome to the presenter's view. A
 * usable model goes to onDetailLoaded, while an empty response or a transport failure goes to
 * onDetailError.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

final class DetailCallback extends HttpCallback<ShortVideoDetailModel> {

    private ShortVideoDetailPresenter presenter;

    DetailCallback(ShortVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ShortVideoDetailModel data) {
        ShortVideoDetailModel model = data;
        ShortVideoDetailView2 view = presenter.viewRef.get();
        if (view != null) {
            // A model counts as empty when it, its info or info.relvideo_list is null; a related
            // list that is non-null but holds no items still passes.
            if (model == null || model.info == null || null == model.info.relvideo_list) {
                view.onDetailError(new Throwable("服务器返回数据为空"));
            } else {
                view.onDetailLoaded(model);
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        ShortVideoDetailView2 view = presenter.viewRef.get();
        // The failure is forwarded only while the view is still reachable.
        if (view != null) view.onDetailError(e);
    }

    @Override
    public final void onResponse(String response) {

    }
}
