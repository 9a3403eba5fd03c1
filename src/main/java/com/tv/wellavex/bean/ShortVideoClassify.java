package com.tv.wellavex.bean;

import java.util.List;

public class ShortVideoClassify {
    private List<ShortVideoClassifyInfo> items;

    public List<ShortVideoClassifyInfo> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
