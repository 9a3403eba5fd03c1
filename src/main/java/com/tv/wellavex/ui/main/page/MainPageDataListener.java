/*
 * Callbacks through which the page loader delivers the top, category and extra sections, each with
 * a flag saying whether the page should then take focus.
 */
package com.tv.wellavex.ui.main.page;

import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

public interface MainPageDataListener {

    void onTopData(MainPageCommonTopData topData, boolean focus);

    void onTopDataLoaded(MainPageCommonTopData topData, boolean focus);

    void onClassifyData(MainPageCommonClassifyData classifyData, boolean focus);

    void onExtraData(MainPageCommonExtraData extraData, boolean focus);

}
