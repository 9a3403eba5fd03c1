/*
 * Receives the series screen's loaded data from the repository's HTTP callbacks: list pages, the
 * bottom ad, and list load errors.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

//剧集界面数据回调

public interface SeriesDataCallback {

    //视频列表加载完成
    void onListLoaded(SeriesVideoListBean list);

    //广告加载完成
    void onAdLoaded(SeriesVideoAd ad);

    /**
     * Only list loading reports errors here; ad failures never reach it.
     */
    void onLoadError(Throwable e);
}
