/*
 * Posts a ScrollEnabledRunnable to the main thread on each child focus change, so the item's short
 * name scrolls horizontally while focus is inside and stops when focus leaves.
 */
package com.tv.wellavex.ui.main.home.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

/**
 * 子焦点变化时在主线程切换短名称的横向滚动
 */
final class ItemUnitScrollListener implements ChildFocusListener {

	/**
	 * 外部条目数据View
	 */
	final HomeItemUnitView itemView;

	ItemUnitScrollListener(HomeItemUnitView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onChildFocusChange(boolean hasFocus) {
		ThreadUtils.runOnMainThread(new ScrollEnabledRunnable(this, hasFocus));
	}
}
