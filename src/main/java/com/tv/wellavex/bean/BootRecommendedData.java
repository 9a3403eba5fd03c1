package com.tv.wellavex.bean;

import java.util.List;

public class BootRecommendedData {
    private List<BootRecommendedVideoData> item;

    public List<BootRecommendedVideoData> getItem() {
        return item;
    }
}
