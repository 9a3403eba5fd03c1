package com.dalsaria.update.bean;

/**
 * One update-check answer; each field is the JSON key of the same name.
 */
public class UpdateInfo {

    private String appkey;
    private String code;
    private String channel;
    private String update;
    private String dbsc_downurl;
    private String detail_url;
    private String app_name;
    private String new_version;
    private String apk_url;
    private String size;
    private String update_log;
    private String update_mdl;
    private String is_mkt_upt;
    private String fromdb;
    private String update_time;
    private String appid;
    private String reurl;
    private String reurl2;
    private String md5v;
    private int content_length;
    private DangbeimarketBean dangbeimarket;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setDbsc_downurl(String dbsc_downurl) {
        this.dbsc_downurl = dbsc_downurl;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setUpdate_mdl(String update_mdl) {
        this.update_mdl = update_mdl;
    }

    public void setIs_mkt_upt(String is_mkt_upt) {
        this.is_mkt_upt = is_mkt_upt;
    }

    public void setFromdb(String fromdb) {
        this.fromdb = fromdb;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public void setDangbeimarket(DangbeimarketBean dangbeimarket) {
        this.dangbeimarket = dangbeimarket;
    }

    public String getUpdate() {
        return update;
    }

    public String getApk_url() {
        return apk_url;
    }

    /**
     * The update mode.
     */
    public String getUpdateType() {
        return update_mdl;
    }

    /**
     * Whether the update is offered through the market.
     */
    public String getIsUpdate() {
        return is_mkt_upt;
    }

    /**
     * Whether the market copy is the one to install.
     */
    public String getSynchro() {
        return fromdb;
    }

    /**
     * Where the market build of the app is downloaded.
     */
    public static class DangbeimarketBean {

        private String dbsc_downurl;
        private String appid;
        private String reurl;
        private String reurl2;
        private String md5v;
        private int content_length;

        public void setDbsc_downurl(String dbsc_downurl) {
            this.dbsc_downurl = dbsc_downurl;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setReurl(String reurl) {
            this.reurl = reurl;
        }

        public void setReurl2(String reurl2) {
            this.reurl2 = reurl2;
        }

        public void setMd5v(String md5v) {
            this.md5v = md5v;
        }

        public void setContent_length(int content_length) {
            this.content_length = content_length;
        }
    }
}
