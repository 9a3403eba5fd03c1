/*
 * Loading contract for the series screen: paged video lists and the ad for one video.
 */
package com.tv.wellavex.ui.shortvideo.series;

public interface SeriesDataSource {

    //视频列表
    void loadSeriesPage(Object requestTag, String sid, String vid, int pageNo);

    //视频广告
    void loadSeriesAd(String vid, String tag);

}
