package com.tv.wellavex.ui.live.channel.model;

public class LiveCatData {
    private String packname;
    private String catid;
    private String catname;

    public String getPackname() {
        return packname;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }
}
