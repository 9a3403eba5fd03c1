package com.tv.wellavex.bean;

public class ValidationAccessTokenInfo {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
