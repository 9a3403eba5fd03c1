/*
 * Starts the two channel requests through the API helper and gives each one a callback bound to
 * this loader. The only state kept here is the activity.
 */
package com.tv.wellavex.ui.live.channel.loader;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/**
 * 频道列表加载器
 */
public final class ChannelLoader {
    /**
     * Package-private so the callbacks can read it when a response arrives; each callback checks
     * it for null before use.
     */
    TvChannelsActivity activity = null;

    /**
     * 实例化加载器
     *
     * @param activity 频道列表Activity
     */
    public ChannelLoader(TvChannelsActivity activity) {
        this.activity = activity;
    }


    /**
     * 加载频道列表数据
     *
     * @param package_name 包名
     */
    public final void loadChannels(String package_name) {
        ApiRequests.getLiveList(package_name, new ChannelDataCallback(this));
    }

    /**
     * 加载频道列表的频道
     *
     * @param channel_type 频道类型
     * @param catid        频道ID
     */
    public final void loadChannelList(Object channel_type, String catid) {
        ApiRequests.getLiveChannels(catid, channel_type, new ChannelsCallback(this));
    }
}
