package com.tv.wellavex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

public class BootCompletedReceiver extends BroadcastReceiver {

    /** 当前时间请求标识 */
    private String fetchNowTimeKey = "fetch_now_time";
    /**
     * One week in milliseconds: 604,800,000. It fits in int before being widened to long.
     */
    long weekMillis = 1000*60*60*24*7;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Once the user has chosen not to be reminded, the server is not asked at all.
        boolean isNoRemindRecommend = DataUtil.getBoolean(SpKey.RECOMMEND_NOT_REMIND, false);
        if (!isNoRemindRecommend){
            /** 获取当前时间及推荐开关 */
            ApiRequests.getCurrentTime(fetchNowTimeKey, new RecommendTimeCallback(this, context));
        }
    }

}
