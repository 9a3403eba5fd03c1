/*
 * Drives the short video screen's three loads (top list, classify row, extra sections) and the
 * DingCai post, each through ApiRequests with a callback that reports back to the view. Each load
 * clears its loaded flag before sending, and its callback, or the cached path for the top list,
 * sets the flag again. The view is held weakly, so callbacks skip their work once it is gone.
 */
package com.tv.wellavex.ui.main.shortvideo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.lang.ref.WeakReference;

public final class ShortVideoPresenter implements ShortVideoView {

    WeakReference<ShortVideoDataView> viewRef;

    boolean extraLoaded = true;
    boolean classifyLoaded = true;
    boolean listLoaded = true;

    boolean dingCaiIdle = true;


    public ShortVideoPresenter(ShortVideoDataView view) {
        this.viewRef = new WeakReference<ShortVideoDataView>(view);
    }

    @Override
    public final void setLoading(boolean isRefresh) {

        listLoaded = false;

        ShortVideoListModel cachedModel = null;
        String index = null;
        // If the cache fails to parse, the exception is only printed, and both cachedModel and
        // index stay null.
        try {
            String cache = DataUtil.getString(SpKey.SP_KEY_MAIN_SHORT_DATA, "");
            if (!TextUtils.isEmpty(cache)) {
                Gson gson = new Gson();
                cachedModel = gson.fromJson(cache, ShortVideoListModel.class);
            }
            // No cache gives index "0". A cached model with no items still supplies its index
            // before it is discarded, so nothing empty is displayed.
            if (cachedModel == null) {
                index = "0";
            } else {
                index = cachedModel.index;
            }

            if (cachedModel != null && (cachedModel.items == null || cachedModel.items.isEmpty())) {
                cachedModel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Show the cached list at once, then request a fresh one
            if (cachedModel != null) {
                if (cachedModel.items.size() > 6) {
                    cachedModel.items = cachedModel.items.subList(0, 6);
                }
                listLoaded = true;
                viewRef.get().showList(cachedModel, isRefresh);
            }


            // The callback receives cachedModel so it knows whether to show the fresh result or
            // only store it.
            ApiRequests.getShortVideoTopList(index, new ShortVideoListCallback(this, cachedModel, isRefresh));
        } catch (Exception e) {
            listLoaded = true;
            ShortVideoDataView view = viewRef.get();
            if (view != null) {
                view.refreshData(isRefresh);
            }
        }
    }

    @Override
    public final void setRefreshState(final boolean showHeader, final boolean isRefresh) {
        classifyLoaded = false;

        ApiRequests.getShortVideoSubscribeFetch(new ShortVideoClassifyCallback(this, showHeader,isRefresh));
    }

    @Override
    public final void setEmptyState(final boolean isRefresh) {
        extraLoaded = false;

        ApiRequests.getShortVideoSubscribe(new ShortVideoExtraCallback(this, isRefresh));
    }


    @Override
    public final boolean isLoading() {
        // True only when none of the three loads is pending.
        return extraLoaded && listLoaded && classifyLoaded;
    }

    @Override
    public final void reload() {
        // Blanking the cache makes the next setLoading treat it as absent, so that load requests
        // index "0" and shows the network result.
        DataUtil.putString(SpKey.SP_KEY_MAIN_SHORT_DATA, "");
    }

    @Override
    public final void showVideoDetail(final Object object, final String videoID, final String url, final int position, final int playoffset) {
        // Only one DingCai post runs at a time. Calls made while one is pending are dropped until
        // DingCaiCallback.onResponse clears the flag.
        if (dingCaiIdle) {
            dingCaiIdle = false;
            ApiRequests.postShortVideoDingCai(object, videoID, url, position, new DingCaiCallback(this, position, playoffset));
        }
    }




}
