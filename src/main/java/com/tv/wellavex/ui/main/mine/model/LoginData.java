package com.tv.wellavex.ui.main.mine.model;

public class LoginData {
    private String msg;
    private String authid;
    private String redirecturl;

    public String getMsg() {
        return msg;
    }

    public String getAuthid() {
        return authid;
    }

    public String getRedirecturl() {
        return redirecturl;
    }
}
