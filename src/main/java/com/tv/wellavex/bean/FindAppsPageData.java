package com.tv.wellavex.bean;

import java.util.List;

public class FindAppsPageData {
    private List<FindAppsDataBean> listSearchData;

    public void setListSearchData(List<FindAppsDataBean> listSearchData) {
        this.listSearchData = listSearchData;
    }

    public List<FindAppsDataBean> listFindAppsData() {
        return listSearchData;
    }
}
