package com.tv.wellavex.ui.main.vip;

import com.tv.wellavex.ui.main.home.model.HomeExtraData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;

/**
 * VipDataLoader keeps the implementer only through a WeakReference, so it must be referenced
 * elsewhere to keep receiving results.
 */
public interface VipDataListener {

    /**
     * 推荐数据获取成功
     *
     * @param homeRecommendData 推荐数据
     */
    void onRecommendLoaded(HomeRecommendData homeRecommendData);

    /**
     * 追加数据获取成功
     *
     * @param homeExtraData 追加数据
     */
    void onExtraLoaded(HomeExtraData homeExtraData);

    /**
     * 请求过程中有错误产生
     *
     * @param throwable 错误信息
     */
    void onError(Throwable throwable);
}
