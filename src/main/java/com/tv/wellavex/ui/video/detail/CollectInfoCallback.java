/*
 * Callback interface that receives one loaded CollectInfoResponse object.
 */
package com.tv.wellavex.ui.video.detail;

import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;

public interface CollectInfoCallback {
    void onCollectInfoLoaded(CollectInfoResponse collectInfo);
}
