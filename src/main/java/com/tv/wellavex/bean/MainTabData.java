package com.tv.wellavex.bean;

import java.util.List;

public class MainTabData {
    private List<MainTabBean> nav;

    public List<MainTabBean> getNav() {
        return nav;
    }

    public boolean hasData() {
        return nav != null && !nav.isEmpty();
    }
}
