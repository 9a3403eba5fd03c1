/*
 * Hosts a horizontal list of top-row cards fed by TopItemsAdapter and hands key presses at either
 * end of the list to the page's ActionListener. setItems gives the adapter the auto-focus flag and
 * then the list of items. dispatchKeyEvent turns right on the last item into action 1 and left on
 * the first item into action 2, and it consumes those keys. All other keys go through the normal
 * dispatch.
 */
package com.tv.wellavex.ui.main.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.common.adapter.TopItemsAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

import java.util.ArrayList;
import java.util.List;

public final class CommonTopRowView extends RelativeLayout {
	private DalsariaHorizontalRecyclerView recyclerView;
	private TopItemsAdapter adapter;
	private boolean autoFocusFirst;
	private View focusParent;
	private ActionListener mainCallback;

	/**
	 * focusParent has not been assigned yet when this constructor runs, so the adapter receives
	 * null for it and autoFocusFirst stays false.
	 */
	public CommonTopRowView(final Context context, ActionListener callback, String id) {
		super(context);
		mainCallback = callback;
		recyclerView = new DalsariaHorizontalRecyclerView(getContext());
		addView(recyclerView, com.bumptech.glide.k.b(0, 0, -2, 558, false));
		recyclerView.initLayoutManager((Activity) context);
		recyclerView.setItemSpacing(com.bumptech.glide.l.b(-16));
		// With child and padding clipping turned off, a focused card scaled up by
		// CommonTopItemView can draw beyond its own slot and into the padding.
		recyclerView.setClipChildren(false);
		recyclerView.setClipToPadding(false);
		adapter = new TopItemsAdapter(new ArrayList<>(), id, focusParent);
		recyclerView.setAdapter(adapter);
		// The row itself does not take focus, so focus lands on views inside it.
		setFocusable(false);
		recyclerView.setRowHeight(com.bumptech.glide.l.c(502));
		recyclerView.setPadding(com.bumptech.glide.l.b(52), com.bumptech.glide.l.c(26), com.bumptech.glide.l.b(52),
				com.bumptech.glide.l.c(0));
	}

	public CommonTopRowView(final Context context, ActionListener callback, String id, boolean autoFocusFirst,
			View focusParentView) {
		super(context);
		this.autoFocusFirst = true;
		focusParent = focusParentView;
		this.mainCallback = callback;
		recyclerView = new DalsariaHorizontalRecyclerView(getContext());
		addView(recyclerView, com.bumptech.glide.k.b(0, 0, -2, 558, false));
		recyclerView.initLayoutManager((Activity) context);
		recyclerView.setItemSpacing(com.bumptech.glide.l.b(-16));
		recyclerView.setClipChildren(false);
		recyclerView.setClipToPadding(false);
		adapter = new TopItemsAdapter(new ArrayList<>(), id, focusParent);
		recyclerView.setAdapter(adapter);
		setFocusable(false);
		recyclerView.setRowHeight(com.bumptech.glide.l.c(502));
		recyclerView.setPadding(com.bumptech.glide.l.b(52), com.bumptech.glide.l.c(26), com.bumptech.glide.l.b(52),
				com.bumptech.glide.l.c(0));
	}

	public final void setItems(List<MainPageCommonTopData.ItemsEntity> data) {
		adapter.setTopFirstEnabled(autoFocusFirst);
		adapter.filterItems(data);
	}

	@Override
	public final boolean dispatchKeyEvent(final KeyEvent event) {
		if (mainCallback != null) {
			// Only ACTION_DOWN counts, so each press sends one action rather than one each for
			// down and up; without a callback the edge keys go to the normal dispatch.
			if (recyclerView.getSelectedPosition() == adapter.getItemCount() - 1
					&& event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
				mainCallback.onAction(1);
				return true;
			}
		}
		if (mainCallback != null) {
			if (recyclerView.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
				mainCallback.onAction(2);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
