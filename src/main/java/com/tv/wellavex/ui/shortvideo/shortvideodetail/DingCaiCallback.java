/*
 * HTTP callback for the ding-cai post. The result and the ding value given at construction go to
 * the view, and onResponse reopens the presenter's gate so another post can be sent.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DingCaiBean;

final class DingCaiCallback extends HttpCallback<DingCaiBean> {

    private ShortVideoDetailPresenter presenter;
    private int ding;

    DingCaiCallback(ShortVideoDetailPresenter presenter, int ding) {
        this.presenter = presenter;
        this.ding = ding;
    }

    @Override
    public final void onSuccess(DingCaiBean data) {
        DingCaiBean result = data;
        ShortVideoDetailView2 view = presenter.viewRef.get();
        if (view != null) view.onDingCaiLoaded(result, ding);
    }

    @Override
    public final void onFailure(Exception e) {
        ShortVideoDetailView2 view = presenter.viewRef.get();
    }

    @Override
    public final void onResponse(String response) {
        // Sets back the flag that reportPlayDetail cleared; until this runs, every further
        // reportPlayDetail call is ignored.
        presenter.dingCaiAllowed = true;
    }

}
