/*
 * View contract for the detail page. It covers a loading indicator and separate empty and error
 * outcomes for the movie request and the player request. It also covers a general load failure and
 * the delivery of recommendation, detail, player and search results.
 */
package com.tv.wellavex.ui.video.detail;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.detail.model.MovieDetailData;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;
import com.tv.wellavex.ui.video.detail.model.PlayerDetailData;

import java.util.ArrayList;

public interface DetailView {
    void showLoading();

    void hideLoading();

    void onMovieEmpty();

    void onMovieError();

    void onPlayerEmpty();

    void onPlayerError();

    void onDataLoadFailed();

    void showRecommend(PgrecommendPageData pgrecommendPageData);

    void showMovieDetail(MovieDetailData movieDetailData);

    void showPlayerDetail(PlayerDetailData playerDetailData);

    void showSearchResult(String key, ArrayList<SearchDataBean> arrayList);
}
