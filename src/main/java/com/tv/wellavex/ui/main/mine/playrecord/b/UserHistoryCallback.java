/*
 * Handles the logged-in user's history page. In a non-empty list each item's id is moved into aid;
 * the list is tagged flag 0 and cached in CacheDirUtil.historyData, with the first picture under
 * HISTORY_IMG_URL, then passed to onHistoryLoaded. Empty data goes to onLoadEmpty and failure to
 * onNetError.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class UserHistoryCallback extends HttpCallback<HistoryListData>{
	private PlayRecordPresenter presenter;

	UserHistoryCallback(PlayRecordPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(HistoryListData data){
		HistoryListData historyListData = data;
		PlayRecordActivity playRecordActivity = presenter.activityRef.get();
		if(historyListData != null && historyListData.historyList != null && !historyListData.historyList.isEmpty()){

			// Runs before caching, so the cached copy also holds the remapped ids: an item with id
			// "12" ends with aid "12" and id "".
			for(SearchDataBean searchDataBean : historyListData.historyList){
				searchDataBean.setAid(searchDataBean.getId());
				searchDataBean.setId("");
			}
			historyListData.flag = 0;
			//缓存数据信息
			if(historyListData != null){
				CacheDirUtil.historyData = historyListData;
				if(historyListData.historyList != null && historyListData.historyList.size() > 0)
					DataUtil.putString(SpKey.HISTORY_IMG_URL, historyListData.historyList.get(0).getPic());
				else
					DataUtil.removeKey(SpKey.HISTORY_IMG_URL);
			}
			// Cache and preference updates happen even if the activity has been collected.
			if(playRecordActivity != null)
				playRecordActivity.onHistoryLoaded(historyListData);
		}else{
			if(playRecordActivity != null)
				playRecordActivity.onLoadEmpty();
		}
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
