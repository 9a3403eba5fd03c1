package com.tv.wellavex.bean;

import android.text.TextUtils;

public class MainTabBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle(String defaultValue) {
        return TextUtils.isEmpty(title) ? defaultValue : title;
    }

    public MainTabBean(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
