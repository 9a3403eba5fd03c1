package com.tv.wellavex.bean;

public class LiveChannel {
    public String pName;
    private String time;

    public String getTime() {
        return time;
    }

    public String getpName() {
        return pName;
    }
}
