package com.tv.wellavex.ui.main.live.model;

import com.tv.wellavex.bean.HomeItemHotSelectData;

import java.util.List;

public class LiveHotData {
    private List<HomeItemHotSelectData> items;
    private String title;

    public List<HomeItemHotSelectData> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
