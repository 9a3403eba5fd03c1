/*
 * Plain holder for what a detail screen shows: the movie detail, its related lists, and one live
 * DetailPlayerPresenter per player item. Each getter returns the stored reference itself and each
 * setter replaces it, so callers share the lists rather than copies. Nothing is initialised, so
 * every getter returns null until its setter has run.
 */
package com.tv.wellavex.ui.video.detail.model;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.MovieAppDataBean.AppidsEntity;
import com.tv.wellavex.bean.ReCommendShortVideo;

import java.util.List;

/**
 * 详情页面基础数据类
 */

public class BaseDetailData implements BaseBean {
    //详情页面数据
    private MovieDetailData movieDetailData;
    //应用信息数据
    private List<AppidsEntity> appidsEntities;
    //推荐页条目数据
    private List<PgrecommendPageData.ItemEntity> itemEntities;
    //推荐短视频数据
    private List<ReCommendShortVideo> reCommendShortVideos;
    //演员信息数据
    private List<MovieActors> movieActorses;
    //播放器详情数据
    private PlayerDetailData playerDetailData;
    //各播放器条目的控制器集合
    private List<DetailPlayerPresenter> playerItemDetailDataControllers;


    public MovieDetailData getMovieDetailData() {
        return movieDetailData;
    }

    public void setMovieDetailData(MovieDetailData movieDetailData) {
        this.movieDetailData = movieDetailData;
    }

    public List<AppidsEntity> getAppidsEntities() {
        return appidsEntities;
    }

    public void setAppidsEntities(List<AppidsEntity> appidsEntities) {
        this.appidsEntities = appidsEntities;
    }

    public List<PgrecommendPageData.ItemEntity> getItemEntities() {
        return itemEntities;
    }

    public void setItemEntities(List<PgrecommendPageData.ItemEntity> itemEntities) {
        this.itemEntities = itemEntities;
    }

    public List<ReCommendShortVideo> getReCommendShortVideos() {
        return reCommendShortVideos;
    }

    public void setReCommendShortVideos(List<ReCommendShortVideo> reCommendShortVideos) {
        this.reCommendShortVideos = reCommendShortVideos;
    }

    public List<MovieActors> getMovieActorses() {
        return movieActorses;
    }

    public void setMovieActorses(List<MovieActors> movieActorses) {
        this.movieActorses = movieActorses;
    }

    public PlayerDetailData getPlayerDetailData() {
        return playerDetailData;
    }

    public void setPlayerDetailData(PlayerDetailData playerDetailData) {
        this.playerDetailData = playerDetailData;
    }

    /**
     * These are stateful presenters, not plain data. Each one keeps its own dialogs, download
     * entry and status listeners, so entries in this list carry more than bean state.
     */
    public List<DetailPlayerPresenter> getPlayerItemDetailDataControllers() {
        return playerItemDetailDataControllers;
    }

    public void setPlayerItemDetailDataControllers(List<DetailPlayerPresenter> playerItemDetailDataControllers) {
        this.playerItemDetailDataControllers = playerItemDetailDataControllers;
    }
}
