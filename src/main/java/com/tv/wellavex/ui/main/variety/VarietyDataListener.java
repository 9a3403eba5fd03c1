/*
 * Receives the results of the variety page's requests, each carrying the requestFocus flag given
 * when the load started. The top section has two steps: a raw load, then a refresh that comes back
 * through the loader.
 */
package com.tv.wellavex.ui.main.variety;

import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

public interface VarietyDataListener {
    void onTopLoaded(MainPageCommonTopData topData, boolean requestFocus);
    void onTopRefreshed(MainPageCommonTopData topData, boolean requestFocus);

    void onClassifyLoaded(MainPageCommonClassifyData classifyData, boolean requestFocus);

    void onExtraLoaded(MainPageCommonExtraData extraData, boolean requestFocus);

}
