/*
 * Adapter that shows short-video ItemsBean records as ShortVideoRecordView rows, binding each
 * position's item through the view's bindData.
 */
package com.tv.wellavex.ui.main.mine.playrecord.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.playrecord.item.ShortVideoRecordView;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo.ItemsBean;

import java.util.List;

public final class ShortVideoHistoryAdapter extends RecyclerView.Adapter implements FocusCallback{
	private List<ItemsBean> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		ShortVideoRecordView shortVideoRecordView = new ShortVideoRecordView(parent.getContext());
		return new ShortVideoHistoryViewHolder(this, shortVideoRecordView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		ShortVideoRecordView shortVideoRecordView = (ShortVideoRecordView) holder.itemView;
		shortVideoRecordView.bindData(items.get(position));
	}

	@Override
	public int getItemCount(){
		// Null and empty lists both report 0 items.
		return items == null || items.isEmpty() ? 0 : items.size();
	}

	/**
	 * Stores the list reference without calling notifyDataSetChanged.
	 */
	public void setItems(List<ItemsBean> items){
		this.items = items;
	}

	/**
	 * A null or empty batch is ignored. Otherwise it is appended to the list given to setItems, so
	 * that list must be set first, and the whole adapter is refreshed.
	 */
	public void addItems(List<ItemsBean> items){
		if(items == null || items.isEmpty())
			return;
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
