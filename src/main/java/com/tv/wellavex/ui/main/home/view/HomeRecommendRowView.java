/*
 * One titled horizontal row of the home list: a DalsariaHorizontalRecyclerView driven by a
 * HomeRecommendAdapter, with a TextView title above it. The recommend type given at construction
 * sets the row height and padding, and it hides the title for the top row. bindRow then pushes the
 * type, tag, title and items into the adapter. dispatchKeyEvent intercepts a right press on the
 * last item and a left press on the first, sending 1 or 2 to the row listener instead of
 * dispatching the event.
 */
package com.tv.wellavex.ui.main.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.home.adapter.HomeRecommendAdapter;
import com.tv.wellavex.ui.main.home.adapter.OnItemSelectedListener;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;

import java.util.List;

/**
 * 首页横向推荐行视图
 */

public final class HomeRecommendRowView extends RelativeLayout {

	private TextView titleView;
	private DalsariaHorizontalRecyclerView recyclerView;
	/**
	 * 条目类型
	 */
	private HomeItemUnitView.RecommendType recommendType;
	/**
	 * 横向条目适配器
	 */
	private HomeRecommendAdapter rowAdapter;
	/**
	 * 根View
	 */
	private View rootView;
	/**
	 * Receives edge codes 1 and 2 from dispatchKeyEvent; it may be null.
	 */
	private OnItemSelectedListener rowListener;

	/**
	 * The context must be an Activity, because the layout manager setup casts it to one.
	 */
	public HomeRecommendRowView(Context context, View rootView, HomeItemUnitView.RecommendType RecommendType) {
		super(context);
		recommendType = RecommendType;
		this.rootView = rootView;

		recyclerView = new DalsariaHorizontalRecyclerView(getContext());
		addView(recyclerView, com.bumptech.glide.k.b(0,
				0,
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				498,
				false));
		recyclerView.initLayoutManager((Activity) getContext());
		recyclerView.setItemSpacing(com.bumptech.glide.l.b(-16));
		// Clipping of children and of the padding area is turned off, so items may draw past the
		// row's inner bounds.
		recyclerView.setClipChildren(false);
		recyclerView.setClipToPadding(false);

		rowAdapter = new HomeRecommendAdapter(this.rootView);

		recyclerView.setAdapter(rowAdapter);

		//设置父容器不聚焦
		setFocusable(false);
		//影片标题
		int titleHeight = 52;
		// The title is added after the list, so it is drawn above it inside the RelativeLayout.
		titleView = new TextView(getContext());
		titleView.setTextColor(Color.parseColor("#80eeeeee"));
		titleView.setGravity(Gravity.CENTER);
		com.bumptech.glide.l.a(titleView, 26.0f);
		RelativeLayout.LayoutParams titleParams = com.bumptech.glide.k.b(70,
				0,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				titleHeight,
				false);
		addView(titleView, titleParams);

		// Each type sets its own row height, padding and size. HOME_SHORT_RE shares the horizontal
		// settings, and any other type keeps the defaults.
		switch (recommendType) {
			case HOME_TOP_COMMON:
				// INVISIBLE rather than GONE, so the top row's title still takes up its space.
				titleView.setVisibility(View.INVISIBLE);
				recyclerView.setRowHeight(com.bumptech.glide.l.c(502));
				com.bumptech.glide.l.a(recyclerView, 1920, 558);
				recyclerView.setPadding(com.bumptech.glide.l.b(52),
						com.bumptech.glide.l.c(26),
						com.bumptech.glide.l.b(52),
						com.bumptech.glide.l.c(0));
				break;
			case HORIZONTAL_COMMON:
			case HOME_SHORT_RE:
				recyclerView.setRowHeight(com.bumptech.glide.l.c(338));
				recyclerView.setPadding(com.bumptech.glide.l.b(52),
						com.bumptech.glide.l.c(45),
						com.bumptech.glide.l.b(52),
						com.bumptech.glide.l.c(0));
				com.bumptech.glide.l.a(recyclerView, 1920, 433);
				break;
			case VERTICAL_MOVIE_TV:
				recyclerView.setRowHeight(com.bumptech.glide.l.c(454));
				recyclerView.setPadding(com.bumptech.glide.l.b(52),
						com.bumptech.glide.l.c(45),
						com.bumptech.glide.l.b(52),
						com.bumptech.glide.l.c(0));
				com.bumptech.glide.l.a(recyclerView, 1920, 548);
				break;
			default:
				break;
		}
	}

	public void bindRow(List<HomeRecommendData.ItemData> items, String title, String pageTag) {
		// Type and tag are set before setItems, because setItems triggers the redraw that reads
		// them.
		rowAdapter.setRecommendType(this.recommendType);
		rowAdapter.setPageTag(pageTag);
		if (recommendType != HomeItemUnitView.RecommendType.HOME_TOP_COMMON) {
			// The top row's title text is never set.
			titleView.setText(title);
		}
		rowAdapter.setItems(items);
		// Selection goes back to the first item after every rebind.
		recyclerView.setSelectedPosition(0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// true tells the caller that the event was consumed.
		boolean refresh = true;
		//获取当前值
		int currentPosition = recyclerView.getSelectedPosition();
		//判断右侧移动
		if (currentPosition == rowAdapter.getItemCount() - 1//显示位置在最后一个
				&& event.getAction() == KeyEvent.ACTION_DOWN//按下事件
				&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT//按下右键
				&& rowAdapter.getLastItemView() != null) {//最后一个不为空
			// A right press on the last item is consumed here even when no listener is set, so
			// focus does not move on from the row by itself. This branch also requires the adapter
			// to have created the last item's view.
			if (rowListener != null) {
				rowListener.onItemSelected(1);
			}
		} else if (currentPosition == 0//显示位置在第一个
				&& event.getAction() == KeyEvent.ACTION_DOWN//按下事件
				&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {//按下左键
			// A left press on the first item is handled the same way, with code 2.
			if (rowListener != null) {
				rowListener.onItemSelected(2);
			}
		} else {
			// All other keys, including key-up events at the edges, go through normal dispatch.
			refresh = super.dispatchKeyEvent(event);
		}
		return refresh;
	}

	public void setRowListener(OnItemSelectedListener listener) {
		this.rowListener = listener;
	}
}
