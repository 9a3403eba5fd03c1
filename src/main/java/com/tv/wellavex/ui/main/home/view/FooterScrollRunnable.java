/*
 * Sets horizontal scrolling of the owner item's title to the captured flag. The view is read
 * through the owner only when the runnable runs, on the main thread where FooterScrollListener
 * posts it.
 */
package com.tv.wellavex.ui.main.home.view;

/**
 * 设置标题是否横向滚动
 */
final class FooterScrollRunnable implements Runnable {

	/**
	 * 所属的焦点监听器
	 */
	private FooterScrollListener owner;
	/**
	 * 滚动开关
	 */
	private boolean scrollEnabled;

	FooterScrollRunnable(FooterScrollListener owner, boolean scrollEnabled) {
		this.owner = owner;
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public void run() {
		owner.itemView.titleView.setHorizontallyScrolling(scrollEnabled);
	}
}
