package com.tv.wellavex.bean;

public class VipPrevueInfo {
    private String type;
    private String link;
    private String error_code;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getError_code() {
        return error_code;
    }
}
