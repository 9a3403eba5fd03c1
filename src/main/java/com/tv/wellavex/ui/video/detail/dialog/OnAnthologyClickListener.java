package com.tv.wellavex.ui.video.detail.dialog;

import com.tv.wellavex.bean.Anthology;

/**
 * 详情剧集选择回调
 */
public interface OnAnthologyClickListener {

	/**
	 * 列表点击事件
	 *
	 * @param anthology 剧集
	 */
	void onAnthologyClick(Anthology anthology);

}
