/*
 * HTTP callback for the related-video list request. On success it passes the result and the
 * refresh flag to the list view, and a failure leads to no view call.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.ShortVideoListModel;

final class ShortVideoListCallback extends HttpCallback<ShortVideoListModel> {

    private ShortVideoListRequester requester;
    private boolean refresh;

    ShortVideoListCallback(ShortVideoListRequester requester, boolean refresh) {
        this.requester = requester;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(ShortVideoListModel data) {
        ShortVideoListModel result = data;
        ShortVideoListView view = requester.viewRef.get();
        // The result is passed on without a null check, so the view must handle a null result.
        if (view != null) view.onVideoListLoaded(result, refresh);
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onResponse(String response) {

    }
}
