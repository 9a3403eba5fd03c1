package com.tv.wellavex.ui.main.shortvideo.model;

import java.util.List;

public class ShortVideoExtraData {
    private List<ShortVideoExtraItemData> vlist;
    private String name;

    public List<ShortVideoExtraItemData> getVlist() {
        return vlist;
    }

    public String getName() {
        return name;
    }
}
