package com.tv.wellavex.bean;

public class Config {
    private boolean showSvdAd;

    public boolean isShowSvdAd() {
        return showSvdAd;
    }
}
