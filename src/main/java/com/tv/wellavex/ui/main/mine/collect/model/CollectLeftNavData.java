package com.tv.wellavex.ui.main.mine.collect.model;

public class CollectLeftNavData {
    private String name;
    private boolean normal;
    private int type;

    public String getName() {
        return name;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public CollectLeftNavData(String name, boolean normal, int type) {
        this.name = name;
        this.normal = normal;
        this.type = type;
    }
}
