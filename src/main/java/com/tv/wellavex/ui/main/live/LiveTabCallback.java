/*
 * Presenter contract that LiveContentView drives with visibility, focus and loading changes,
 * top-data results and a refresh request.
 */
package com.tv.wellavex.ui.main.live;

import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

public interface LiveTabCallback {

	void onVisibilityChanged(boolean justInited);
	void onTopDataLoaded(MainPageCommonTopData liveTopData, boolean success);
	void onFocusChanged(boolean justInit);
	void onRefresh();
	void onLoadingChanged(boolean justInited);
}
