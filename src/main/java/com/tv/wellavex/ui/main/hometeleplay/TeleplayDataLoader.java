/*
 * Starts the top, classify and extra requests for the teleplay section, each with a fresh callback
 * that carries the caller's requestMore flag back to the listener. The listener is held only
 * through a weak reference in a package-visible field that those callbacks read, so results are
 * dropped once it is gone.
 */
package com.tv.wellavex.ui.main.hometeleplay;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.page.MainPageDataListener;

import java.lang.ref.WeakReference;

/** 电视剧专区-数据请求器 */
public final class TeleplayDataLoader{
    /** View引用 */
    WeakReference<MainPageDataListener> viewRef;

    public TeleplayDataLoader(MainPageDataListener dataListener) {
        viewRef = new WeakReference<>(dataListener);
    }

    /** 获取热点数据 */
    public final void loadTop(boolean requestMore) {
        ApiRequests.getTvTopList("HomeTeleplayData_Top", new TopDataCallback(this, requestMore));
    }

    /** 分发热点数据 */
    public final void onTopLoaded(MainPageCommonTopData data, boolean requestMore) {
        MainPageDataListener dataListener = viewRef.get();
        if (dataListener != null) {
            dataListener.onTopDataLoaded(data, requestMore);
        }
    }

    /** 获取分类数据 */
    public final void loadClassify(boolean requestMore) {
        ApiRequests.getTvClassify(this, new ClassifyDataCallback(this, requestMore));
    }

    /** 获取适合你的数据 */
    public final void loadExtra(boolean requestMore) {
        ApiRequests.getTvExtraList("HomeTeleplayData_Extra", new ExtraDataCallback(this, requestMore));
    }
}
