/*
 * Receives the results of the home screen's three data requests: one method for each section that
 * loads successfully, plus onError for a failed or empty reply.
 */
package com.tv.wellavex.ui.main.home;

import android.support.annotation.NonNull;

import com.tv.wellavex.ui.main.home.model.HomeExtraData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData;

public interface HomeDataListener {
    void onExtraLoaded(HomeExtraData extraData);
    void onRecommendLoaded(HomeRecommendData recommendData);
    void onShortVideoLoaded(HomeShortVideoReData shortVideoReData);
    void onError(@NonNull Throwable throwable);
}
