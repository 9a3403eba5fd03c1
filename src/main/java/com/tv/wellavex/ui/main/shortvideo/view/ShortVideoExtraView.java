/*
 * Shows one collection as a horizontal row of items with its name above, and turns D-pad presses
 * at the row's ends into page actions. The constructor builds the list, its ShortVideoExtraAdapter
 * and the name text. setData() sizes the list, adds or removes a bottom background view depending
 * on nextExist, and passes the data to the adapter. dispatchKeyEvent() compares the list's
 * selected position with the adapter's item count to decide when to call the ActionListener.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.ShortVideoExtraAdapter;

public final class ShortVideoExtraView extends RelativeLayout {

	private DalsariaHorizontalRecyclerView recyclerView;
	private ShortVideoExtraAdapter adapter;
	private ActionListener pageListener;
	private TextView nameText;
	private View bottomBackground;

	public ShortVideoExtraView(Context context, ActionListener pageListener) {
		super(context);

		// 分页事件
		this.pageListener = pageListener;
		// 合辑
		recyclerView = new DalsariaHorizontalRecyclerView(getContext());
		addView(recyclerView,
				k.b(0, 0, LayoutParams.WRAP_CONTENT, 498, false));
		// context must be an Activity; the cast throws ClassCastException otherwise.
		recyclerView.initLayoutManager((Activity) context);
		recyclerView.setItemSpacing(l.b(-16));
		recyclerView.setClipChildren(false);
		recyclerView.setClipToPadding(false);
		adapter = new ShortVideoExtraAdapter();
		recyclerView.setAdapter(adapter);
		setFocusable(false);

		// 合辑名称
		nameText = new TextView(getContext());
		nameText.setTextColor(Color.parseColor("#80eeeeee"));
		nameText.setGravity(Gravity.CENTER);
		l.a(nameText, 26.0F);
		addView(nameText,
				k.b(70, 0, LayoutParams.MATCH_PARENT, 52, false));
	}

	/**
	 * extraData must not be null, since its name is read on every call.
	 */
	public void setData(ShortVideoExtraData extraData, boolean nextExist) {
		recyclerView.setRowHeight(l.c(338));
		recyclerView.setPadding(l.b(52), l.c(45), l.b(52), l.c(0));
		if (nextExist) {
			l.a(recyclerView, 1920, 499);
			// Removing the previous bottom view first keeps at most one on screen across repeated
			// calls.
			if (bottomBackground != null) {
				removeView(bottomBackground);
			}
			// 下一辑
			bottomBackground = new View(getContext());
			k.a(bottomBackground, R.drawable.main_short_video_extra_bottom);
			LayoutParams bottomParams = new LayoutParams(l.b(318), l.b(44));
			bottomParams.addRule(CENTER_HORIZONTAL);
			bottomParams.setMargins(0, l.b(405), 0, 0);
			addView(bottomBackground, bottomParams);
		} else {
			if (bottomBackground != null) {
				removeView(bottomBackground);
			}
			l.a(recyclerView, 1920, 383);
		}
		nameText.setText(extraData.getName());
		adapter.setExtraData(extraData);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// At the last item a RIGHT press calls onAction(1), and at the first item a LEFT press
		// calls onAction(2); both are consumed, so the list does not move. With 5 items, position
		// 4 plus RIGHT gives onAction(1). With one item, position 0 is both ends, so RIGHT gives 1
		// and LEFT gives 2. Key-up events and all other keys fall through.
		if (pageListener != null
				&& recyclerView.getSelectedPosition() == adapter.getItemCount() - 1
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN
				&& keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            pageListener.onAction(1);
			return true;
		} else if (pageListener != null && recyclerView.getSelectedPosition() == 0
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN
				&& keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            pageListener.onAction(2);
			return true;
		}
		return super.dispatchKeyEvent(keyEvent);
	}
}
