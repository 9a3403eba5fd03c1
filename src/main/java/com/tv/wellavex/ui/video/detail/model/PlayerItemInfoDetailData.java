package com.tv.wellavex.ui.video.detail.model;

public class PlayerItemInfoDetailData implements Comparable<PlayerItemInfoDetailData> {
    private String packname;
    private String appid;
    private String apptitle;
    private String appcode;
    private String apptype;
    private String md5v;
    private String banben;
    private String appico;
    private String downurl;
    private String boshilian0_downurl;
    private String yingfeike0_downurl;
    private int content_length;
    private String reurl;
    private String reurl2;
    private long playervisit;

    public String getPackname() {
        return packname;
    }

    public String getAppid() {
        return appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getAppcode() {
        return appcode;
    }

    public String getApptype() {
        return apptype;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getBanben() {
        return banben;
    }

    public String getAppico() {
        return appico;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getBoshilian0_downurl() {
        return boshilian0_downurl;
    }

    public String getYingfeike0_downurl() {
        return yingfeike0_downurl;
    }

    public int getContent_length() {
        return content_length;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setPlayervisit(long playervisit) {
        this.playervisit = playervisit;
    }

    @Override
    public int compareTo(PlayerItemInfoDetailData other) {
        // Most recently visited first.
        return Long.compare(other.playervisit, playervisit);
    }
}
