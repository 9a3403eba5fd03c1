/*
 * Adapter that shows SearchDataBean records as VideoRecordView rows. Each holder wraps a new
 * VideoRecordView, and binding passes the item at the position to its bindData.
 */
package com.tv.wellavex.ui.main.mine.playrecord.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.playrecord.item.VideoRecordView;

import java.util.List;

public final class SearchHistoryAdapter extends RecyclerView.Adapter implements FocusCallback{

	private List<SearchDataBean> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		VideoRecordView videoRecordView = new VideoRecordView(parent.getContext());
		return new SearchHistoryViewHolder(this, videoRecordView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        VideoRecordView videoRecordView = (VideoRecordView) holder.itemView;
        videoRecordView.bindData(items.get(position));
    }

    @Override
    public int getItemCount(){
		// A null list reports 0 items, so the adapter can be attached before setItems.
		return items == null || items.isEmpty() ? 0 : items.size();
    }

    /**
     * Keeps the given list reference without notifying the adapter.
     */
    public void setItems(List<SearchDataBean> items){
		this.items = items;
	}

	/**
	 * Appends into the very list passed to setItems, so that list grows too. Before any setItems
	 * the call does nothing.
	 */
	public void addItems(List<SearchDataBean> items){
		if(this.items == null)
			return;
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
