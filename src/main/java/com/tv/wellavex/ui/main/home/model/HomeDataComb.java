/*
 * Bundles the three optional parts of the home page: the top recommendation data, the short-video
 * data and the extra rows. getCount tells the home adapter how many rows to show: one for each top
 * part that is present, plus one per extra row. The adapter places the parts in that order.
 */
package com.tv.wellavex.ui.main.home.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * 首页数据，综合推荐数据、短视频推荐数据和扩展推荐模块
 */
public class HomeDataComb implements BaseBean {

	/**
	 * 推荐数据
	 */
	private HomeRecommendData homeRecommendData;
	/**
	 * 短视频推荐数据
	 */
	private HomeShortVideoReData homeShortVideoReData;
	/**
	 * 扩展推荐数据
	 */
	private HomeExtraData homeExtraData;

	/**
	 * 展示模块数量
	 *
	 * @return 模块数量
	 */
	public int getCount() {
		// Example: both top parts plus three extra rows give 5. An extra-data object whose rows
		// are null adds nothing.
		int rows = 0;
		if (homeRecommendData != null) {//推荐数据
			rows++;
		}
		if (homeShortVideoReData != null) {//短视频推荐数据
			rows++;
		}
		if (homeExtraData != null && homeExtraData.getRows() != null) {//扩展推荐数据
			rows += homeExtraData.getRows().size();
		}
		return rows;
	}

	public HomeRecommendData getHomeRecommendData() {
		return homeRecommendData;
	}

	public void setHomeRecommendData(HomeRecommendData homeRecommendData) {
		this.homeRecommendData = homeRecommendData;
	}

	public HomeShortVideoReData getHomeShortVideoReData() {
		return homeShortVideoReData;
	}

	public void setHomeShortVideoReData(HomeShortVideoReData homeShortVideoReData) {
		this.homeShortVideoReData = homeShortVideoReData;
	}

	public HomeExtraData getHomeExtraData() {
		return homeExtraData;
	}

	public void setHomeExtraData(HomeExtraData homeExtraData) {
		this.homeExtraData = homeExtraData;
	}
}
