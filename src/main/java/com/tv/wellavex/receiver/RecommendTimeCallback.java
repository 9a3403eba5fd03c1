package com.tv.wellavex.receiver;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.service.BootRecommendedService;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class RecommendTimeCallback extends HttpCallback<CurrentTimeData> {
    private BootCompletedReceiver receiver;
    private Context context;

    RecommendTimeCallback(BootCompletedReceiver receiver, Context context){
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onSuccess(CurrentTimeData baseDateSoure) {
        CurrentTimeData currentTimeData = (CurrentTimeData) baseDateSoure;
        if (currentTimeData != null){
            if (currentTimeData.getRecommend_onoff() == 1){
                // The server time is in seconds and is converted to milliseconds to match the
                // stored start time.
                long currentTime = currentTimeData.getNowtime() * 1000L;
                // If no time is stored yet, 0 is used, so any current time more than a week past
                // the epoch passes.
                long startAppTime = DataUtil.getLong(SpKey.GET_START_APP_TIME, 0L);
                // The overlay starts only when the switch is 1 and at least a week has passed
                // since the last recorded start.
                if (currentTime - startAppTime >= receiver.weekMillis){
                    Intent intentService = new Intent(context, BootRecommendedService.class);
                    context.startService(intentService);
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onResponse(String response) { }
}
