package com.tv.wellavex.ui.main.live.model;

import java.util.Map;

public class LiveTimeTable {
    private Map<String, String> items;

    public Map<String, String> getItems() {
        return items;
    }
}
