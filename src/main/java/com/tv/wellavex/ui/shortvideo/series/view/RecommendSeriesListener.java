/*
 * Callback that RecommendSeriesItemView calls on confirm with the confirm flag and its bound
 * series bean.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean.RecomSeriesBean;

public interface RecommendSeriesListener {

    void onFocusChanged(boolean hasFocus, RecomSeriesBean data);
}
