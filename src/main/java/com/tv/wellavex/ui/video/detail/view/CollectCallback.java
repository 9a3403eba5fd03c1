/*
 * Handles the reply to a collect or uncollect request made for a DetailHeaderView. Only a non-null
 * reply whose isResult is true flips the header's collected flag.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.bumptech.glide.k;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CollectData;

final class CollectCallback extends HttpCallback<CollectData> {
    private DetailHeaderView headerView;

    @Override
    public final void onResponse(String response) {
    }

    CollectCallback(DetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onSuccess(CollectData obj) {
        CollectData data = obj;
        if (data == null || !data.isResult()) {
            k.d(headerView.collected ? "取消失败" : "收藏失败");
            return;
        }
        // The message is chosen before setCollected runs, so it describes the action just tried.
        // For example, with collected false and a true result, the collect-success text goes to
        // k.d and the header becomes collected.
        k.d(headerView.collected ? "取消成功" : "收藏成功");
        headerView.setCollected(!headerView.collected, false);
    }

    @Override
    public final void onFailure(Exception e) {
        k.d(headerView.collected ? "取消失败" : "收藏失败");
    }
}
