package com.tv.wellavex.bean;

public class ShortVideoSubscribeData {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
