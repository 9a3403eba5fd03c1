/*
 * Receives each of the three film page parts, or null on failure, together with the show-loading
 * flag the load was started with. FilmView implements it, and FilmDataLoader's callbacks call it.
 */
package com.tv.wellavex.ui.main.film;

import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

public interface FilmDataListener {
    void onClassifyData(MainPageCommonClassifyData data, boolean z);

    void onExtraData(MainPageCommonExtraData data, boolean z);

    void onTopData(MainPageCommonTopData data, boolean z);

    void onTopUpdate(MainPageCommonTopData data, boolean z);
}
