/*
 * Holds the single AppUtil, built once when this holder class loads.
 */
package com.tv.wellavex.utils.appUtil;

final class AppUtilHolder {
	static AppUtil instance;

	static {
		AppUtilHolder.instance = new AppUtil();
	}
}
