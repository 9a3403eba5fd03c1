package com.tv.wellavex.service;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class BootTimeCallback extends HttpCallback<CurrentTimeData> {

    /**
     * The service argument is not kept.
     */
    BootTimeCallback(BootRecommendedService service) {

    }

    @Override
    public final void onSuccess(CurrentTimeData baseData) {
        CurrentTimeData timeData = (CurrentTimeData) baseData;
        if (timeData != null) {
            // Converts server seconds to milliseconds and stores the result as the start time for
            // the weekly check. On failure nothing is stored.
            DataUtil.putLong(SpKey.GET_START_APP_TIME, timeData.getNowtime() * 1000L);
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onResponse(String response) {
    }
}
