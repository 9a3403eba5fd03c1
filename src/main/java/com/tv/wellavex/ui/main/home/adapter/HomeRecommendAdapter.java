/*
 * Feeds one horizontal row of recommendation items. getItemViewType returns the position itself,
 * so each position has its own view type, and onCreateViewHolder receives that position and uses
 * it to pick the item's view. An item marked isTopFirst gets a top function layout; any other item
 * gets a HomeItemUnitView whose last flag depends on its first entry's pic_type. Callers set the
 * recommend type and page tag before setItems, because the creation and binding that follow read
 * them.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.view.HomeItemUnitView;
import com.tv.wellavex.ui.main.home.view.HomeTopFunctionLayout;

import java.util.List;

/**
 * 推荐条目数据适配器
 */
public final class HomeRecommendAdapter
        extends RecyclerView.Adapter
        implements FocusCallback {

	/**
	 * 推荐条目数据集合
	 */
	private List<HomeRecommendData.ItemData> items;
	/**
	 * 条目类型
	 */
	private HomeItemUnitView.RecommendType recommendType = HomeItemUnitView.RecommendType.HOME_TOP_COMMON;
	/**
	 * 根View
	 */
	private View rootView;
	/**
	 * 行标识
	 */
	private String pageTag;
	/**
	 * 实例化最后一个Item
	 */
	private View lastItemView;

	/**
	 * rootView is passed to every item view this adapter creates.
	 */
	public HomeRecommendAdapter(View rootView) {
		this.rootView = rootView;
	}

	/**
	 * Stays null until a non-top item view has been created for the last position;
	 * HomeRecommendRowView checks it before handling a right press at the row's end.
	 */
	public View getLastItemView() {
		return lastItemView;
	}

	/*** 设置pageTag标识列 */
	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	/**
	 * 设置条目类型
	 *
	 * @param type 推荐条目类型
	 */
	public void setRecommendType(HomeItemUnitView.RecommendType type) {
		this.recommendType = type;
	}

	/**
	 * 设置条目推荐数据
	 *
	 * @param items 推荐数据
	 */
	public void setItems(List<HomeRecommendData.ItemData> items) {
		// Replaces the list reference and redraws every position; a null list gives an empty row.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		RecyclerView.ViewHolder viewHolder = null;
		View itemView = null;
		try {
			// Here position is the view type, which equals the adapter position because of
			// getItemViewType.
			if (items.get(position).isTopFirst()) {
				HomeTopFunctionLayout topFunctionLayout = new HomeTopFunctionLayout(parent.getContext(), rootView); //首页顶部功能区
				itemView = topFunctionLayout;
			} else {
				// The flag is true only when the item has data and its first entry's pic_type is
				// "0"; an empty data list gives false.
				if (!items.get(position).getData().isEmpty() && "0".equals(items.get(position).getData().get(0).getPic_type())) {
					itemView = new HomeItemUnitView(parent.getContext(), recommendType, rootView, true);
				} else {
					itemView = new HomeItemUnitView(parent.getContext(), recommendType, rootView, false);
				}
				// A top-first item never becomes lastItemView, even when it is last.
				if (position == items.size() - 1) {
					lastItemView = itemView;
				}
			}
			viewHolder = new HomeRecommendViewHolder(itemView);
		} catch (Exception e) {
			// Any failure while creating the view, such as an index out of range or a null data
			// list, is rethrown with the position attached.
			throw new IllegalStateException("Cannot create view holder for position " + position, e);
		}
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// One view type per position keeps RecyclerView from reusing a holder made for a different
		// item.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View itemView = holder.itemView;
		// Top function layouts are not bound. Item views get the row tag, then the data, then
		// their position, in that order.
		if (itemView instanceof HomeItemUnitView) {
			((HomeItemUnitView) itemView).setRow(pageTag);
			((HomeItemUnitView) itemView).bindData(items.get(position));
			((HomeItemUnitView) itemView).onItemSelected(position);
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
}
