/*
 * Callback that receives the series bean RecomSeriesAdapter forwards on item focus changes.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean.RecomSeriesBean;

public interface RecomSeriesClickListener {
    void onRecomSeriesClicked(RecomSeriesBean bean);
}
