/*
 * Handles today's programme list for the subject at currentIndex: a non-empty result is inserted
 * before the cached list, which may already hold tomorrow's programmes from LoadMoreCallback, and
 * the combined list goes through filterChannels. An empty or missing result, or a failure, just
 * re-filters what is cached; with nothing cached, the views are left as they are.
 */
package com.tv.wellavex.ui.live.subject;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveChannelList;

import java.util.List;

/**
 * 插入当前频道数据回调
 */
final class PrependCallback extends HttpCallback<LiveChannelList> {
    private LiveSubjectVideoActivity activity;

    PrependCallback(LiveSubjectVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LiveChannelList obj) {
        LiveChannelList channelList = obj;
        List<LiveChannel> cached = activity.channelCache.get(activity.currentIndex);
        if (channelList != null) {
            List<LiveChannel> channels = channelList.result;
            if (channels != null && !channels.isEmpty()) {
                if (cached != null && !cached.isEmpty()) {
                    cached.addAll(0, channels);
                    activity.filterChannels(cached);
                } else {
                    activity.filterChannels(channels);
                }
            } else {
                activity.applyChannels(cached);
            }
        } else {
            activity.applyChannels(cached);
        }
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onFailure(Exception e) {
        activity.refreshCurrentChannel();
    }
}
