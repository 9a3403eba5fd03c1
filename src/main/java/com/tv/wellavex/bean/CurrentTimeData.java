package com.tv.wellavex.bean;

public class CurrentTimeData {
    private int recommend_onoff;
    private long nowtime;

    public int getRecommend_onoff() {
        return recommend_onoff;
    }

    public long getNowtime() {
        return nowtime;
    }
}
