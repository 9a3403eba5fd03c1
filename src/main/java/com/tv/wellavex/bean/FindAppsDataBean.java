package com.tv.wellavex.bean;

public class FindAppsDataBean {
    private String appid;
    private String md5v;
    private String appico;
    private String downurl;
    private String apptitle;
    private String packname;
    private boolean installed;
    private String appcode;
    private String appsize;
    private String apptype;

    public String getAppid() {
        return appid;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getAppico() {
        return appico;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getPackname() {
        return packname;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
