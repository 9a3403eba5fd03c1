/*
 * Starts the detail screen's network requests through ApiRequests, each with its own callback that
 * reports back through the weakly held view. The callbacks read viewRef and dingCaiAllowed
 * directly, which is why both fields are package-private. Requests tied to a user read the stored
 * user id and fall back to "0".
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.lang.ref.WeakReference;

public final class ShortVideoDetailPresenter implements ShortVideoDetailReporter {

    /**
     * Held weakly so an in-flight request does not keep the view alive; callbacks drop their
     * results once the view is gone.
     */
    WeakReference<ShortVideoDetailView2> viewRef;
    // 顶踩请求未结束前不再重复提交，请求结束后恢复
    boolean dingCaiAllowed = true;

    public ShortVideoDetailPresenter(ShortVideoDetailView2 view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 请求视频详情
     */
    @Override
    public final void reportPlay(Object requestTag, String videoId) {
        ApiRequests.getShortVideoDetail(requestTag, videoId, new DetailCallback(this));
    }

    /**
     * 请求当前时间
     */
    @Override
    public final void reportDuration(String videoId, long duration) {
        // Uses the fixed tag "cur_time" rather than a caller-supplied tag; the video id and
        // duration ride along inside the callback.
        ApiRequests.getCurrentTime("cur_time", new CurrentTimeCallback(this, videoId, duration));
    }

    /**
     * 收藏查询
     */
    @Override
    public final void reportShare(Object requestTag, String videoId) {
        ApiRequests.queryShortVideoFavorites(requestTag, videoId, DataUtil.getString(SpKey.USER_ID, "0"), new FavoritesCallback(this));
    }

    /**
     * 收藏结果上传
     */
    @Override
    public final void reportFavorite(Object requestTag, String videoId, boolean isFavorite) {
        ApiRequests.uploadShortVideoFavorites(requestTag, videoId, DataUtil.getString(SpKey.USER_ID, "0"), isFavorite, new FavoriteUploadCallback(this, isFavorite));
    }

    /**
     * 顶踩事件上传
     */
    @Override
    public final void reportPlayDetail(Object requestTag, String videoId, String userId, int ding) {
        // Example: with two calls before the first response, the first clears the flag and posts,
        // and the second sees false and is dropped until DingCaiCallback.onResponse sets the flag
        // back.
        if (dingCaiAllowed) {
            dingCaiAllowed = false;
            ApiRequests.postShortVideoDingCai(requestTag, videoId, userId, ding, new DingCaiCallback(this, ding));
        }
    }
}
