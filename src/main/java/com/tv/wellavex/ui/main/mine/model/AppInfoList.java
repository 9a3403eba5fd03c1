package com.tv.wellavex.ui.main.mine.model;

import java.util.List;

public class AppInfoList {
    private List<AppInfo> list;
    private AppInfo market;
    private AppInfo zhushou;

    public List<AppInfo> getList() {
        return list;
    }

    public AppInfo getMarket() {
        return market;
    }

    public AppInfo getZhushou() {
        return zhushou;
    }
}
