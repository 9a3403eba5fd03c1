/*
 * Handles the history response when no user id is stored. Empty data shows the empty state.
 * Otherwise the list is cached in CacheDirUtil.historyData, its first item's picture is saved
 * under HISTORY_IMG_URL, and the activity receives the data.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class LocalHistoryCallback extends HttpCallback<HistoryListData>{
	private PlayRecordPresenter presenter;

	LocalHistoryCallback(PlayRecordPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(HistoryListData data){
		HistoryListData historyListData = data;
		// The presenter holds the activity weakly, so each step checks for null before calling it.
		PlayRecordActivity playRecordActivity = presenter.activityRef.get();

		if(historyListData == null || historyListData.historyList == null || historyListData.historyList.isEmpty()){
			if(playRecordActivity != null)
				playRecordActivity.onLoadEmpty();
			return;
		}

		//缓存数据信息
		if(historyListData != null){
			// Caching and the preference write happen even if the activity is gone.
			CacheDirUtil.historyData = historyListData;
			if(historyListData.historyList != null && historyListData.historyList.size() > 0)
				DataUtil.putString(SpKey.HISTORY_IMG_URL, historyListData.historyList.get(0).getPic());
			else
				DataUtil.removeKey(SpKey.HISTORY_IMG_URL);
		}
		// flag 0 marks this as history data, as UserHistoryCallback does;
		// ShortVideoHistoryCallback sets 1.
		historyListData.flag = 0;

		if(playRecordActivity != null)
			playRecordActivity.onHistoryLoaded(historyListData);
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
