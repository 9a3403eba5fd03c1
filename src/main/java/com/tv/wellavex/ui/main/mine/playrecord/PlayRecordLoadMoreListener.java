/*
 * Triggers the next page of play records as focus moves through the list. It reads paging state
 * (selectedIndex, page, totalPage, loading) from PlayRecordActivity and calls its loadData.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.k;
import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class PlayRecordLoadMoreListener extends BaseScrollListener{
	private PlayRecordActivity activity;

	PlayRecordLoadMoreListener(PlayRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position, int totalItemCount){
		super.onChildViewHolderSelected(recyclerView, vh, position, totalItemCount);
		//选中第一项时，仅在存在userId时才加载更多
		if(activity.selectedIndex != 0 || (DataUtil.containsKey(SpKey.USER_ID))){
			// Pages hold 20 items. At position 27 the page is 2 and (27+1)%20 = 8, so loading
			// fires if the adapter holds at most 40 items. At position 19, (19+1)%20 = 0, so it
			// does not fire.
			int currentPage = position / 20 + 1;
			int itemCount = 0;
			if(activity.selectedIndex == 0){
				itemCount = activity.historyAdapter.getItemCount();
			}else if(activity.shortVideoAdapter != null){
				itemCount = activity.shortVideoAdapter.getItemCount();
			}
			if((position + 1) % 20 >= 8 && itemCount <= currentPage * 20 && !activity.loading && k.b()
					&& activity.page <= activity.totalPage && position > 0){
				activity.loadData();
			}
		}
	}
}
