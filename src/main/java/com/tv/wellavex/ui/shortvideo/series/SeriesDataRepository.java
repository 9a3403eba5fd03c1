/*
 * Issues the series list and ad HTTP requests and routes their results, through SeriesListCallback
 * and SeriesAdCallback, back to one SeriesDataCallback held by a weak reference.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.lang.ref.WeakReference;

/**
 * 数据提供
 */

public final class SeriesDataRepository implements SeriesDataSource {

    /**
     * Weak, so a pending request does not keep the screen alive; both callbacks skip delivery once
     * it has been cleared.
     */
    WeakReference<SeriesDataCallback> callbackRef;

    public SeriesDataRepository(SeriesDataCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void loadSeriesPage(Object requestTag, String sid, String vid, int pageNo) {
        // pageNo also goes to the list callback, which uses it for its first-page check.
        ApiRequests.getSeriesVideoList(requestTag, DataUtil.getString(SpKey.USER_ID, ""), sid, vid, pageNo, new SeriesListCallback(this, pageNo));
    }

    @Override
    public void loadSeriesAd(String vid, String tag) {
        // Builds a query such as vid=42&tag1=news for vid 42 and tag news.
        ApiRequests.getVideoAd("svd_detail_bottom", "vid=" + vid + "&tag1=" + tag, new SeriesAdCallback(this));
    }
}
