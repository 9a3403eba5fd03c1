/*
 * Callback contract that hands over episode detail data together with the matching player item
 * detail data in one call.
 */
package com.tv.wellavex.ui.video.detail.callback;

import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailData;

public interface EpisodeDetailCallback {
    void onResult(DetailEpisodeData detailEpisodeData, PlayerItemDetailData playerItemDetailData);
}
