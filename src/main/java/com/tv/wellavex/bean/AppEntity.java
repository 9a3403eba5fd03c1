package com.tv.wellavex.bean;

public class AppEntity {
    private String appid;
    private String param2;
    private String product_name;
    private String param1;

    public String getAppid() {
        return appid;
    }

    public String getParam2() {
        return param2;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getParam1() {
        return param1;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
