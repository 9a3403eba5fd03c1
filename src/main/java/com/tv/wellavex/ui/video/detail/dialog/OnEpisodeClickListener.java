package com.tv.wellavex.ui.video.detail.dialog;

import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;

/**
 * 详情剧集选择回调
 */
public interface OnEpisodeClickListener {

	/**
	 * 列表点击事件
	 *
	 * @param episode 剧集
	 */
	void onEpisodeClick(DetailEpisodeData episode);

}
