/*
 * Handles a short-video record page. If the activity is gone nothing happens, and empty data shows
 * the empty state. Otherwise the data is tagged flag 1 and passed to onShortVideoLoaded, while
 * failures show the network error.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;

final class ShortVideoHistoryCallback extends HttpCallback<ShortVideoHistoryRecordInfo>{
	private PlayRecordPresenter presenter;

	ShortVideoHistoryCallback(PlayRecordPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(ShortVideoHistoryRecordInfo data){
		ShortVideoHistoryRecordInfo shortVideoHistoryRecordInfo = data;
		PlayRecordActivity playRecordActivity = presenter.activityRef.get();
		if(playRecordActivity == null)
			return;

		// getItems() is dereferenced, so a non-null response must carry a non-null item list.
		if(shortVideoHistoryRecordInfo == null || shortVideoHistoryRecordInfo.getItems().isEmpty()){
			playRecordActivity.onLoadEmpty();
			return;
		}

		// flag 1 separates short-video data from history data, which the history callbacks tag 0.
		shortVideoHistoryRecordInfo.setFlag(1);
		playRecordActivity.onShortVideoLoaded(shortVideoHistoryRecordInfo);
	}

	@Override
	public void onFailure(Exception e){
		PlayRecordActivity playRecordActivity = presenter.activityRef.get();
		if(playRecordActivity != null)
			playRecordActivity.onNetError();
	}

	@Override
	public void onResponse(String response){
	}
}
