/*
 * Starts one subscribe-list request for a classify id and page, with a fresh SubscribeCallback
 * that reports back through the activity held here.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.loader;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;

public final class SubscribeRequester {
    /**
     * Package-private so SubscribeCallback can read it on each response; the callback skips
     * activity calls while it is null.
     */
    ShortVideoSubscribeInfoActivity activity;

    public SubscribeRequester(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }


    /**
     * @param classifyId 分类id
     * @param page       分页
     */
    public final void loadSubscribeList(String classifyId, int page) {
        ApiRequests.getShortVideoSubscribeList(classifyId,
                page,
                new SubscribeCallback(this));
    }
}
