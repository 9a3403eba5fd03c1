package com.tv.wellavex.utils.appUtil;

import com.tv.wellavex.utils.CacheDirUtil;

public final class AppUtil {
	/**
	 * The instance is built while AppUtilHolder is initialised, which happens once, so every
	 * caller gets the same object.
	 */
	public static AppUtil getInstance() {
		return AppUtilHolder.instance;
	}

	/**
	 * A collect change from the history page drops the cached history, as clearing it does.
	 */
	public static void updateCollect() {
		CacheDirUtil.historyData = null;
	}
}
