package com.tv.wellavex.ui.video.detail.model;

import java.util.List;

public class DetailEpisodePageData {
    private List<DetailEpisodeData> items;
    private String name;

    public List<DetailEpisodeData> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
