package com.tv.wellavex.bean;

import java.util.List;

public class VideoSouceData {
    private String uptime;
    private List<ListVideoSouceData> item;

    public String getUptime() {
        return uptime;
    }

    public List<ListVideoSouceData> getItem() {
        return item;
    }
}
