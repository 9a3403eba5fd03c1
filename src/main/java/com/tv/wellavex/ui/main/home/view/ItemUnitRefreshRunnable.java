/*
 * Calls showNextItem on the item view when run, so the refresh can be posted as a task.
 */
package com.tv.wellavex.ui.main.home.view;

/**
 * 执行条目的showNextItem
 */
final class ItemUnitRefreshRunnable implements Runnable {

	/**
	 * 条目View
	 */
	private HomeItemUnitView itemView;

	ItemUnitRefreshRunnable(HomeItemUnitView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void run() {
		itemView.showNextItem();
	}
}
