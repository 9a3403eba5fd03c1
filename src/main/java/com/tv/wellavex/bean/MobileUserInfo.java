package com.tv.wellavex.bean;

public class MobileUserInfo {
    private WXMobileUserInfo info;
    private int errcode;

    public WXMobileUserInfo getInfo() {
        return info;
    }

    public int getErrcode() {
        return errcode;
    }
}
