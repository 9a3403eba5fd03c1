/*
 * Loads the next page of records when scrolling brings the last adapter item into view. It checks
 * the history list when selectedIndex is 0 and the short-video list otherwise.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class PlayRecordScrollListener extends RecyclerView.OnScrollListener{
	private PlayRecordActivity activity;

	PlayRecordScrollListener(PlayRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy){
		// The layout manager must be a LinearLayoutManager or this cast throws.
		int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		if(activity.selectedIndex == 0){
			// History pages load only when a user id is stored; the short-video branch has no such
			// check.
			if(DataUtil.containsKey(SpKey.USER_ID)){
				if(activity.historyAdapter != null && !activity.loading){
					// Fires only when the last visible position is the final index, e.g. 40 items
					// with position 39 visible.
					if((lastVisibleItemPosition + 1) == activity.historyAdapter.getItemCount()){
						if(!activity.loading && activity.page <= activity.totalPage){
							activity.loadMoreState = true;
							activity.loadData();
						}
					}
				}
			}
		}else{
			if(activity.shortVideoAdapter != null && !activity.loading){
				if((lastVisibleItemPosition + 1) == activity.shortVideoAdapter.getItemCount()){
					if(!activity.loading && activity.page <= activity.totalPage){
						activity.loadMoreState = true;
						activity.loadData();
					}
				}
			}
		}
	}
}
