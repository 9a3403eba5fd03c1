/*
 * Delivers the result of a vote post to the view together with the vote type that was sent. Unlike
 * the other response handlers here, it also forwards failures to the view's onError. Each call
 * first checks that the weakly held view still exists.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DingCaiBean;

final class DingCaiCallback extends HttpCallback<DingCaiBean> {

    private DetailPresenter presenter;

    private int type;

    DingCaiCallback(DetailPresenter presenter, int type) {

        this.presenter = presenter;

        this.type = type;

    }

    @Override

    public final void onSuccess(DingCaiBean result) {

        DingCaiBean model = result;

        DetailView view = presenter.view.get();

        if (view != null) {

            view.onDingCai(model, type);

        }

    }

    @Override
    public final void onFailure(Exception e) {

        DetailView view = presenter.view.get();

        if (view != null) {

            view.onError(e);

        }

    }


    @Override
    public final void onResponse(String response) {

    }

}
