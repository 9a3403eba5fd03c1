/*
 * Applies the captured flag to horizontal scrolling of the owner item's short name. The view is
 * read through the owner at run time, on the main thread where ItemUnitScrollListener posts it.
 */
package com.tv.wellavex.ui.main.home.view;

/**
 * 设置短名称是否横向滚动
 */
final class ScrollEnabledRunnable implements Runnable {

	/**
	 * 所属的焦点监听器
	 */
	private ItemUnitScrollListener owner;
	/**
	 * 滚动开关
	 */
	private boolean scrollEnabled;

	ScrollEnabledRunnable(ItemUnitScrollListener owner, boolean scrollEnabled) {
		this.owner = owner;
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public void run() {
		owner.itemView.shortNameView.setHorizontallyScrolling(scrollEnabled);
	}
}
