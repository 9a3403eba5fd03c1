/*
 * Delivers the channels of one category to the loader's activity. Non-null data is shown as
 * channels, null data as the no-data state, and a failed request as the no-network state.
 */
package com.tv.wellavex.ui.live.channel.loader;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveChannelsData;

/**
 * 频道回调
 */
final class ChannelsCallback extends HttpCallback<LiveChannelsData> {
    private ChannelLoader owner;

    ChannelsCallback(ChannelLoader loader) {
        owner = loader;
    }

    @Override
    public final void onSuccess(LiveChannelsData object) {
        LiveChannelsData data = object;
        // Unlike the list callback, no error code is checked here.
        if (owner.activity != null && data != null) {
            owner.activity.showChannels(data);
        } else if (owner.activity != null) {
            owner.activity.showNoData();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        if (owner.activity != null) {
            owner.activity.showNoNet();
        }
    }

    @Override
    public final void onResponse(String json) {
    }

}
