/*
 * Turns the boot-recommendation HTTP result into a list of at most three videos for the service.
 * Only onSuccess acts. A list of exactly three goes straight to showVideoList. A longer list is
 * cut to its first three entries. Null data, a null or empty list, or fewer than three items all
 * end in stopRecommendService instead.
 */
package com.tv.wellavex.service;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.bean.BootRecommendedVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 开机推荐数据回调
 */

final class BootRecommendedDataCallback extends HttpCallback<BootRecommendedData> {
    
    private BootRecommendedService service;
    
    BootRecommendedDataCallback(BootRecommendedService service) {
        this.service = service;
    }
    
    @Override
    public final void onResponse(String response) {
    }
    
    @Override
    public final void onFailure(Exception e) {
    
    }
    
    @Override
    public final void onSuccess(BootRecommendedData data) {
        BootRecommendedData bootRecommendedData = (BootRecommendedData) data;
        if (bootRecommendedData != null) {
            //获取视频列表
            List<BootRecommendedVideoData> list = bootRecommendedData.getItem();
            //获取视频列表成功
            if (list != null && !list.isEmpty()) {
                // Trace: five items take the longer branch and become items 0-2, two items fall to
                // the final else and stop the service, and three go through unchanged.
                if (list.size() == 3) {
                    BootRecommendedService.showVideoList(this.service, list);
                } else if (list.size() >= 3) {
                    if (list.size() > 3) {
                        List<BootRecommendedVideoData> videoDataList = new ArrayList<>();
                        // The loop still walks the whole list, but the i < 3 guard keeps only
                        // indexes 0, 1 and 2, in their original order.
                        for (int i = 0; i < list.size(); i++) {
                            if (i < 3) {
                                videoDataList.add(list.get(i));
                            }
                        }
                        BootRecommendedService.showVideoList(this.service, videoDataList);
                    }
                } else {
                    service.stopRecommendService();
                }
            } else {
                service.stopRecommendService();
            }
        } else {
            service.stopRecommendService();
        }
    }
}
