package com.tv.wellavex.bean;

public class WXMobileUserInfo {
    private String userid;
    private String headimgurl;
    private String nickname;

    public String getUserid() {
        return userid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }
}
