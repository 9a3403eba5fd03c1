package com.tv.wellavex.bean;

public class DingCaiBean {
    private String error_code;
    private String info;

    public String getError_code() {
        return error_code;
    }

    public String getInfo() {
        return info;
    }
}
