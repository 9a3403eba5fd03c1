/*
 * Builds a titled horizontal row of video categories. The constructor adds a title TextView and a
 * DalsariaHorizontalRecyclerView whose ShortVideoClassifyAdapter gets the page ActionListener.
 * setClassify() later sets the title and hands the item list to that adapter.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.ShortVideoClassifyAdapter;

public final class ShortVideoClassifyView extends RelativeLayout {

	private TextView titleText;
	private ShortVideoClassifyAdapter adapter;

	public ShortVideoClassifyView(Context context, ActionListener pageListener) {
		super(context);

		// 标题
		titleText = new TextView(context);
		titleText.setTextColor(Color.parseColor("#80eeeeee"));
		addView(titleText,
				k.b(70, 12, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false));
		l.a(titleText, 26.0F);

		// 分类列表
		DalsariaHorizontalRecyclerView recyclerView = new DalsariaHorizontalRecyclerView(getContext());
		addView(recyclerView,
				k.b(0, 0, LayoutParams.WRAP_CONTENT, 192, false));
		// context must be an Activity, because it is cast here and any other Context throws
		// ClassCastException.
		recyclerView.initLayoutManager((Activity) context);
		recyclerView.setItemSpacing(l.b(0));
		// Turning off child and padding clipping lets items draw past their own bounds and scroll
		// through the l.b(52) side padding instead of being cut at it.
		recyclerView.setClipChildren(false);
		recyclerView.setClipToPadding(false);
		adapter = new ShortVideoClassifyAdapter(pageListener);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemSpacing(l.b(-16));
		setFocusable(false);
		recyclerView.setRowHeight(192);
		l.a(recyclerView, 1920, 230);
		recyclerView.setPadding(l.b(52), l.c(40), l.b(52), l.c(0));
	}

	public void setClassify(ShortVideoClassify classify) {
		// A null classify, a null list or an empty list returns at once, so the previous title and
		// list stay on screen.
		if (classify == null || classify.getItems() == null
				|| classify.getItems().isEmpty()) {
			return;
		}
		titleText.setText("栏目分类");
		adapter.setClassifyList(classify.getItems());
	}
}
