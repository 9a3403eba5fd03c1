package com.tv.wellavex.ui.video.detail.model;

import java.util.List;

public class PlayerDetailData {
    private List<PlayerItemDetailData> items;

    public List<PlayerItemDetailData> getItems() {
        return items;
    }

    public void setItems(List<PlayerItemDetailData> items) {
        this.items = items;
    }
}
