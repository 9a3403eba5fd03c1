/*
 * Results that the live presenter reports back to its view. Three content parts each come with a
 * success flag, plus timetable short names and a refreshed top-data result.
 */
package com.tv.wellavex.ui.main.live;

import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.live.model.LiveExtraData;
import com.tv.wellavex.ui.main.live.model.LiveHotData;
import com.tv.wellavex.ui.main.live.model.LiveTimeTable;

public interface LiveDataListener {

	void onTopData(MainPageCommonTopData data, boolean success);

	void onExtraData(LiveExtraData data, boolean success);

	void onHotData(LiveHotData data, boolean success);

	void onTimeTable(LiveTimeTable data);

	void onTopDataRefreshed(MainPageCommonTopData top, boolean b);
}
