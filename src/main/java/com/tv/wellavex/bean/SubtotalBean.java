package com.tv.wellavex.bean;

public class SubtotalBean {
    public int videoCount;
    public int videoType;
}
