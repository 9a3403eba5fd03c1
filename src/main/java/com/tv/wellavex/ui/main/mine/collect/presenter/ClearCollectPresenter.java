/*
 * Sends the server requests that clear short-video collections, collections of one type, or
 * viewing history, and reports the outcome to a DeleteVideoDialog held weakly, so a dialog that
 * has been collected is simply skipped. Each request gets a callback holding this presenter, which
 * reads mineViewRef when the reply arrives and calls confirmDelete or cancelDelete.
 */
package com.tv.wellavex.ui.main.mine.collect.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.VideoPlayStats;

import java.lang.ref.WeakReference;

public final class ClearCollectPresenter {

    WeakReference<DeleteVideoDialog> mineViewRef;

    public ClearCollectPresenter(DeleteVideoDialog mineHistoryView) {
        this.mineViewRef = new WeakReference<>(mineHistoryView);
    }

    /**
     * 清空短视频
     */
    public void clearShortVideos() {
        ApiRequests.clearVideoCollect(new ShortVideoClearCallback(this));
    }

    /**
     * 按类型清空收藏
     */
    public void clearCollectByType(String type) {
        ApiRequests.deleteCollect(type, new CollectClearCallback(this));
    }

    /**
     * 清空全部
     */
    public void clearAll() {
        // The svd clear is always sent; the page clear reaches the server only when a user id is
        // stored, otherwise finishClear confirms locally.
        requestClear("svd");
        // Dropped before the user-id check, so the local history cache is emptied even without a
        // login.
        CacheDirUtil.historyData = null;
        if (DataUtil.containsKey(SpKey.USER_ID)) {
            requestClear("page");
        } else {
            finishClear();
        }
    }

    /**
     * 清空指定类型数据: page 或 svd
     */
    public void clearSelected(String type) {
        // Types other than page and svd start nothing and get no dialog callback.
        if ("page".equals(type)) {
            CacheDirUtil.historyData = null;
            if (DataUtil.containsKey(SpKey.USER_ID)) {
                requestClear(type);
            } else {
                finishClear();
            }
        } else if ("svd".equals(type)) {
            requestClear(type);
        }
    }

    private void requestClear(String type) {
        ApiRequests.cleanHistory(type, new HistoryCleanCallback(this));
    }

    /**
     * Local path taken with no stored user id: played-video ids are reset and the dialog is
     * confirmed without a server reply.
     */
    private void finishClear() {
        VideoPlayStats.clearPlayedVideoIds();
        DeleteVideoDialog dialog = mineViewRef.get();
        if (dialog != null) dialog.confirmDelete();
    }
}
