package com.tv.wellavex.bean;

import java.util.List;

public class LiveBuyData {
    private List<LiveBuyDataItem> item;

    public List<LiveBuyDataItem> getItem() {
        return item;
    }
}
