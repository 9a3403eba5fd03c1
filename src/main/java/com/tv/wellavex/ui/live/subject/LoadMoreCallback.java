/*
 * Handles tomorrow's programme list for the subject at currentIndex: a non-empty result is
 * appended after whatever list is cached there and the whole list is re-filtered through
 * filterChannels. An empty or missing result, or a failure, re-filters the cached list instead, so
 * programmes that have started still drop out. Because PrependCallback inserts today's list at the
 * front, the cached order stays today then tomorrow whichever response arrives first.
 */
package com.tv.wellavex.ui.live.subject;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveChannelList;

import java.util.List;

/**
 * 加载更多频道数据回调
 */
final class LoadMoreCallback extends HttpCallback<LiveChannelList> {
    private LiveSubjectVideoActivity activity;

    LoadMoreCallback(LiveSubjectVideoActivity activity) {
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
                List<LiveChannel> current = activity.channelCache.get(activity.currentIndex);
                if (current != null && !current.isEmpty()) {
                    current.addAll(current.size(), channels);
                    activity.filterChannels(current);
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
