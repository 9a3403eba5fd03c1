/*
 * Declares the ad-placement contract: pulling placements for a position from the server, returning
 * one usable stored placement through a callback, and logging displays. Extending the dispatcher
 * lets implementations run this work off the caller's thread.
 */
package com.dalsaria.euthenia.ad.placement;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.display.AdPrintable;
import com.dalsaria.euthenia.core.ad.position.AdPosition;
import com.dalsaria.euthenia.core.ad.service.dispatch.Dispatcher;
import com.dalsaria.euthenia.core.support.async.task.Callback;
import com.dalsaria.euthenia.core.support.storage.entity.Placement;

public interface AdLoader extends  Dispatcher {

    /**
     * 广告"服务器"初始化
     * @param position 广告位置
     */
    void fetchPlacements(AdPosition position);

    /**
     * 展示广告日志记录
     */
    void recordDisplay(AdPrintable printable, boolean isPreload);

    /**
     * 加载本地有效的广告
     * @param position 广告位置
     * @param callback 结果回调
     */
    void loadPlacements(AdPosition position, @NonNull Callback<Placement> callback);
}
