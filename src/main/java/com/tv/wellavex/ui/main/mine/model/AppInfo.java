package com.tv.wellavex.ui.main.mine.model;

public class AppInfo {
    public String baoming;
    public String appcode;
    public String md5v;
    private String appid;
    private String downurl;
    private String apptitle;
    private String appico;
    private String reurl;
    private String reurl2;

    public String getAppid() {
        return appid;
    }

    public String getBaoming() {
        return baoming;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getAppico() {
        return appico;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }
}
