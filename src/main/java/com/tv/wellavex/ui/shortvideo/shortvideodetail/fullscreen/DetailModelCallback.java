/*
 * Passes a loaded short-video detail model from the network layer to the presenter's view, if that
 * view has not been collected; failures and raw responses produce no view call.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

final class DetailModelCallback extends HttpCallback<ShortVideoDetailModel> {

    private DetailPresenter presenter;

    DetailModelCallback(DetailPresenter presenter) {

        this.presenter = presenter;

    }


    @Override
    public final void onSuccess(ShortVideoDetailModel result) {

        ShortVideoDetailModel model = result;

        // The weak reference is read once, so the null check and the call use the same object.
        DetailView view = presenter.view.get();

        if (view != null) {

            view.onDetailLoaded(model);

        }

    }

    @Override
    public final void onFailure(Exception e) {

        presenter.view.get();

    }

    @Override
    public final void onResponse(String response) {

    }

}
