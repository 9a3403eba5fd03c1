/*
 * Issues the detail page's four requests: player detail, movie detail, recommendations and
 * same-actor movies. Each request gets its own callback, which reports back through the weakly
 * held DetailView in viewRef.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.detail.DetailView;

import java.lang.ref.WeakReference;

public final class DetailPresenter {

    /**
     * Weak, so an in-flight request does not keep a closed view alive; every callback checks get()
     * for null before use.
     */
    WeakReference<DetailView> viewRef;

    public DetailPresenter(DetailView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     *
     * 播放详情信息
     */
    public void fetchPlayerDetail(String channelId, String videoID, String uId) {
        ApiRequests.getPlayerDetail(channelId, videoID, uId, new PlayerDetailCallback(this));
    }

    /**
     * 请求影片详情信息
     */
    public void fetchMovieDetail(String videoId, String pgId) {
        ApiRequests.getMovieDetail(videoId, pgId, new MovieDetailCallback(this));
    }

    /**
     * 根据pgId请求推荐数据
     */
    public void fetchRecommend(Object tag, String pgId) {
        ApiRequests.getPgRecommend(pgId, tag, new RecommendCallback(this));
    }

    /**
     * 请求相同演员更多视频数据
     */
    public void fetchActorMovies(String actorName, String pgId) {
        // actorName also goes to the callback, because the view shows it alongside the results.
        ApiRequests.getActorMovies(actorName, pgId, new ActorMoviesCallback(this, actorName));
    }
}
