/*
 * Forwards the channel-list response to the loader's activity. A payload with error code "0" is
 * shown as channel items, anything else as the no-data state, and a failed request as the
 * no-network state.
 */
package com.tv.wellavex.ui.live.channel.loader;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.live.channel.model.LiveChannelData;

/**
 * 频道列表回调
 */
final class ChannelDataCallback extends HttpCallback<LiveChannelData> {
    private ChannelLoader owner;

    ChannelDataCallback(ChannelLoader loader) {
        owner = loader;
    }

    @Override
    public final void onSuccess(LiveChannelData object) {
        LiveChannelData data = object;
        // The code is compared as the string "0", so a null data object or null code leads to the
        // no-data state.
        if (owner.activity == null || data == null || !"0".equals(data.getError_code())) {
            if (owner.activity != null) {
                owner.activity.showNoData();
                return;
            }
            return;
        }
        owner.activity.showChannelItems(data);
    }

    @Override
    public final void onFailure(Exception exception) {
        if (owner.activity != null) {
            owner.activity.showNoNet();
        }
    }

    /**
     * The raw response text is ignored; only the parsed object is used.
     */
    @Override
    public final void onResponse(String json) {
    }
}
