/*
 * Sends the related-video list request for one video and page, holding its view weakly so results
 * reach it only while it is alive.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.lang.ref.WeakReference;

final class ShortVideoListRequester implements VideoListRequester {
    WeakReference<ShortVideoListView> viewRef;

    ShortVideoListRequester(ShortVideoListView view) {
        viewRef = new WeakReference<>(view);
    }
    /**
     * 加载视频相关视频列表
     */
    @Override
    public final void requestVideoList(Object requestTag, String videoId, int page, boolean refresh) {
        // Unlike the presenter, this sends an empty string when no user id is stored.
        ApiRequests.getVideoDetailVideoList(requestTag, DataUtil.getString(SpKey.USER_ID, ""), videoId, page, new ShortVideoListCallback(this, refresh));
    }
}
