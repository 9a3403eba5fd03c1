package com.tv.wellavex.ui.main.home.adapter;

/**
 * item选中回调
 */

public interface OnItemSelectedListener {
	/**
	 * 当前选中回调
	 *
	 * @param index 1：在最后一项按右键；2：在第一项按左键
	 */
	void onItemSelected(int index);
}
