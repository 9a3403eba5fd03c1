/*
 * Drives the home page's vertical list of rows from one HomeDataComb. Position 0 holds the top
 * recommendation row if there is one, the short-video row comes next if there is one, and then
 * there is one row per extra-row entry. getItemViewType maps a position to type 0 (top row), 3
 * (short video) or 1/2 (extra rows, by their type string), and onCreateViewHolder builds the
 * matching row view. onBindViewHolder recomputes the same offsets to pick the data. Each row view
 * gets this adapter as its listener, so edge key presses inside a row reach onItemSelected and are
 * passed on to the listener set with setListener.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData;
import com.tv.wellavex.ui.main.home.view.HomeItemUnitView;
import com.tv.wellavex.ui.main.home.view.HomeRecommendRowView;
import com.tv.wellavex.ui.main.home.view.HomeShortVideoRowView;

import java.util.List;

/**
 * 首页推荐数据适配器
 */
public final class HomeDataCombAdapter extends RecyclerView.Adapter
        implements FocusCallback, OnItemSelectedListener {

	/**
	 * 首页综合数据，包括推荐数据、短视频推荐数据和扩展推荐行
	 */
	private HomeDataComb data;
	/**
	 * 根View
	 */
	private View rootView;
	/**
	 * Receives the edge codes forwarded from the row views; when it is null, they are dropped.
	 */
	private OnItemSelectedListener listener;

	/**
	 * rootView is handed to every HomeRecommendRowView created here; data may be null, which
	 * getItemCount turns into an empty list.
	 */
	public HomeDataCombAdapter(View rootView, HomeDataComb data) {
		this.rootView = rootView;
		this.data = data;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		RelativeLayout itemView;
		// Type 0 is the top row, and types 1 and 3 get their own row kind. Type 2 and any other
		// value fall through to the default vertical movie/TV row.
		switch (viewType) {
			case 0://推荐数据
				itemView = new HomeRecommendRowView(context, rootView, HomeItemUnitView.RecommendType.HOME_TOP_COMMON);
				((HomeRecommendRowView) itemView).setRowListener(this);
				break;
			case 1://横向推荐行
				itemView = new HomeRecommendRowView(context, rootView, HomeItemUnitView.RecommendType.HORIZONTAL_COMMON);
				((HomeRecommendRowView) itemView).setRowListener(this);
				break;
			case 3://短视频推荐
				// The short-video row takes this adapter through setCallback instead of a row
				// listener.
				itemView = new HomeShortVideoRowView(context);
				((HomeShortVideoRowView) itemView).setCallback(this);
				break;
			default:
				itemView = new HomeRecommendRowView(context, rootView, HomeItemUnitView.RecommendType.VERTICAL_MOVIE_TV);
				((HomeRecommendRowView) itemView).setRowListener(this);
				break;
		}
		RecyclerView.ViewHolder recommendViewHolder = new HomeDataCombViewHolder(itemView);
		return recommendViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts at 0, so any case that sets nothing yields the top-row type. Example with all
		// three parts and two extra rows: position 0 gives 0, position 1 gives 3, and position 2
		// maps to extra row 0.
		int viewType = 0;
		switch (position) {
			case 0:
				// Position 0 is the top row whenever recommendation data exists. Otherwise it is
				// the short-video row, and otherwise the first extra row.
				if (data.getHomeRecommendData() == null) {//无推荐数据
					if (data.getHomeShortVideoReData() == null) {//无短视频推荐
						if (data.getHomeExtraData() == null) {//无扩展推荐行
						} else {//有扩展推荐行
							viewType = getRowViewType(position);
						}
					} else {//有短视频推荐
						viewType = 3;
					}
				} else {//有推荐数据
				}
				break;
			case 1:
				// Without recommendation data, position 1 can only be an extra row; getRowViewType
				// subtracts the short-video row if it is present.
				if (data.getHomeRecommendData() == null) {//无推荐数据
					viewType = getRowViewType(position);
				} else {//有推荐数据
					if (data.getHomeShortVideoReData() == null) {//无短视频推荐
						if (data.getHomeExtraData() == null) {//无扩展推荐行
						} else {//有扩展推荐行
							viewType = getRowViewType(position);
						}
					} else {//有短视频推荐
						viewType = 3;
					}
				}
				break;
			default:
				// From position 2 on, only extra rows remain.
				if (data.getHomeExtraData() != null) {//有扩展推荐行
					viewType = getRowViewType(position);
				}
				break;
		}
		return viewType;
	}

	/**
	 * Converts a list position to an index into the extra rows by subtracting one for each leading
	 * row that is present; for example, position 3 with both leading rows present reads row 1. A
	 * row type of "2" yields 2, while "1" and any other string yield 1.
	 */
	private int getRowViewType(int position) {
		int rowPosition = position;
		//有推荐数据
		if (data.getHomeRecommendData() != null) {
			rowPosition--;
		}
		//有短视频推荐
		if (data.getHomeShortVideoReData() != null) {
			rowPosition--;
		}
		int viewType = 1;
		HomeRecommendData recommendData = data.getHomeExtraData().getRows().get(rowPosition);
		String type = recommendData.getType();
		switch (type) {//类型
			case "1":
				viewType = 1;
				break;
			case "2":
				viewType = 2;
				break;
			default:
				break;
		}
		return viewType;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Re-derives the type so that binding uses the same position mapping as creation.
		switch (getItemViewType(position)) {
			case 0:
				((HomeRecommendRowView) holder.itemView).bindRow(data.getHomeRecommendData().getItems(), "", String.valueOf(position));
				break;
			case 3: {
				HomeShortVideoRowView shortVideoRowView = (HomeShortVideoRowView) holder.itemView;
				List<HomeShortVideoReData.ShortVideoItemData> items = data.getHomeShortVideoReData().getItems();
				String title = data.getHomeShortVideoReData().getTitle();
				String.valueOf(position);
				shortVideoRowView.setData(items, title);
				break;
			}
			default:
				// Same offset as getRowViewType, counted up instead of down: rowPosition ends as
				// the number of leading rows in front of the extra rows.
				int rowPosition = 0;
				if (data.getHomeRecommendData() != null) {//有推荐数据
					rowPosition++;
				}
				if (data.getHomeShortVideoReData() != null) {//有短视频推荐
					rowPosition++;
				}
				HomeRecommendData recommendData = data.getHomeExtraData().getRows().get(position - rowPosition);
				((HomeRecommendRowView) holder.itemView).bindRow(recommendData.getItems(), recommendData.getTitle(), String.valueOf(position));
				break;
		}
	}

	@Override
	public int getItemCount() {
		int count = 0;
		if (data != null) {
			// The count comes from HomeDataComb.getCount, which follows the same position layout
			// used above.
			count = data.getCount();
			Log.i("homeFragment-count:", String.valueOf(count));
		}
		return count;
	}

	/**
	 * Forwards the codes sent by HomeRecommendRowView: 1 for a right press on the last item, 2 for
	 * a left press on the first.
	 */
	@Override
	public void onItemSelected(int position) {
		if (listener != null) {
			listener.onItemSelected(position);
		}
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}
}
