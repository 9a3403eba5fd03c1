/*
 * Reacts to an item's child focus changes by posting a FooterScrollRunnable to the main thread.
 * The runnable turns horizontal scrolling of the item title on when focus arrives and off when it
 * leaves.
 */
package com.tv.wellavex.ui.main.home.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

/**
 * 子焦点变化时在主线程切换标题的横向滚动
 */
final class FooterScrollListener implements ChildFocusListener {

	/**
	 * 外部条目数据View
	 */
	final HomeItemUnitView itemView;

	FooterScrollListener(HomeItemUnitView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onChildFocusChange(boolean hasFocus) {
		// A new runnable is made for each change, so each one carries the flag from its own
		// change.
		ThreadUtils.runOnMainThread(new FooterScrollRunnable(this, hasFocus));
	}
}
