/*
 * Feeds the short-video row, creating a HomeShortVideoItemView for each position. Binding passes
 * the position first and the data only when the item and its view field exist. setItems swaps the
 * list and redraws the row.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData;
import com.tv.wellavex.ui.main.home.view.HomeShortVideoItemView;

import java.util.List;

/**
 * 短视频推荐适配器。
 */
public final class HomeShortVideoAdapter extends RecyclerView.Adapter
        implements FocusCallback {

	/**
	 * 推荐条目数据集合
	 */
	private List<HomeShortVideoReData.ShortVideoItemData> items;

	public HomeShortVideoAdapter() {
	}

	/**
	 * 设置条目推荐数据
	 *
	 * @param items 推荐数据
	 */
	public void setItems(List<HomeShortVideoReData.ShortVideoItemData> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		HomeShortVideoItemView itemView = new HomeShortVideoItemView(parent.getContext());
		RecyclerView.ViewHolder recommendViewHolder = new HomeShortVideoViewHolder(itemView);
		return recommendViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives each item its own view type, so holders are not shared
		// between positions.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HomeShortVideoItemView itemView = (HomeShortVideoItemView) holder.itemView;
		// Runs before the null checks, so even an item that is left unbound still receives its
		// position.
		itemView.onItemSelected(position);

		HomeShortVideoReData.ShortVideoItemData itemData = items.get(position);
		// A null item, or one whose getView() is null, leaves the view's content unchanged.
		if (itemData == null || itemData.getView() == null) {
			return;
		}

		itemView.bindData(items.get(position));

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}
}
