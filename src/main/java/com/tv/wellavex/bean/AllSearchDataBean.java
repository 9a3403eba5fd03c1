package com.tv.wellavex.bean;

public class AllSearchDataBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
