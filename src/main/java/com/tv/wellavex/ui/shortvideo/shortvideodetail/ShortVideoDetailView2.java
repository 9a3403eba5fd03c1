/*
 * Callbacks through which the presenter's HTTP callbacks return results to the screen; each is
 * called only while the weak reference to the view is still set.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

public interface ShortVideoDetailView2 {

    void onDetailLoaded(ShortVideoDetailModel info);

    void onDetailError(Throwable e);

    /**
     * videoId and duration are the values passed to reportDuration, handed back unchanged.
     */
    void onCurrentTimeReported(CurrentTimeData result, String videoId, long duration);

    void onFavoritesLoaded(QueryShortVideoFavoritesBean data);

    void onFavoriteUploaded(boolean isFavorite);

    void onFavoriteUploadError(Throwable e);

    /**
     * ding is the value passed to reportPlayDetail.
     */
    void onDingCaiLoaded(DingCaiBean result, int ding);
}
