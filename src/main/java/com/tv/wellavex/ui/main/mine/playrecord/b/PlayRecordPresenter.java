/*
 * Starts play-record loading. With a stored user id it requests that user's records by page.
 * Without one it joins played ids from VideoPlayStats and requests their data. Short-video records
 * are requested separately, and every result reaches the activity through activityRef.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import android.text.TextUtils;

import com.bumptech.glide.k;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.VideoPlayStats;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PlayRecordPresenter{
	/**
	 * Package-visible so the callbacks can read it; being weak, it lets the activity be collected
	 * while a request is pending.
	 */
	WeakReference<PlayRecordActivity> activityRef;

	public PlayRecordPresenter(PlayRecordActivity activity){
		this.activityRef = new WeakReference<>(activity);
	}

	public final void loadRecords(int page){
		// Set on every call before branching; whether it is empty decides the no-user path.
		CacheDirUtil.name = VideoPlayStats.getPlayedVideoIdsJoined(page);

		if(DataUtil.containsKey(SpKey.USER_ID))
			ApiRequests.getPlayRecord(DataUtil.getString(SpKey.USER_ID, ""), page, new UserHistoryCallback(this));
		else{
			if(!TextUtils.isEmpty(CacheDirUtil.name)){
				// The ids always come from getPlayedVideoIds(0), whatever page is passed;
				// ["a","b","c"] joins to "a,b,c".
				List<String> list = VideoPlayStats.getPlayedVideoIds(0);
				String historyVpIds = "";
				if(list != null && !list.isEmpty()){
					for(int i = 0; i < list.size(); i++){
						if(i == 0)
							historyVpIds = list.get(i);
						else{
							historyVpIds += "," + list.get(i);
						}
					}
				}
				ApiRequests.getHistoryData(historyVpIds, new LocalHistoryCallback(this));
			}else{
				PlayRecordActivity playRecordActivity = activityRef.get();
				// With nothing played, k.b() being false reports onNetError and true reports
				// onLoadEmpty.
				if(!k.b()){
					if(playRecordActivity != null)
						playRecordActivity.onNetError();
				}else{
					if(playRecordActivity != null)
						playRecordActivity.onLoadEmpty();
				}
			}
		}
	}

	public final void loadShortVideoRecords(int page){
		ApiRequests.getRecentShortVideoPlayRecord(page, new ShortVideoHistoryCallback(this));
	}
}
