package com.tv.wellavex.ui.main.home.model;

import java.util.List;

public class HomeExtraData {
    private List<HomeRecommendData> rows;

    public List<HomeRecommendData> getRows() {
        return rows;
    }
}
