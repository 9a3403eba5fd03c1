package com.tv.wellavex.utils.appUtil;

public final class AppUtil {
	/**
	 * The instance is built while AppUtilHolder is initialised, which happens once, so every
	 * caller gets the same object.
	 */
	public static AppUtil getInstance() {
		return AppUtilHolder.instance;
	}
}
