package com.tv.wellavex.bean;

import android.text.TextUtils;

public class SearchDataBean {
    public String ismv;
    private String id;
    private String aid;
    private String is_vip;
    private Anthology.GoodsBean goods;
    private String pic;
    private String playUrl;
    private String title;
    private String uuid13;
    private String pingy;
    private String year;
    private String topId;
    private String is_hot;
    private int prevue;
    private String score;
    private int vip;
    private String sid;
    private String player;
    private boolean end;

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getIs_vip(String defaultValue) {
        return TextUtils.isEmpty(is_vip) ? defaultValue : is_vip;
    }

    public Anthology.GoodsBean getGoods() {
        return goods;
    }

    public String getPic() {
        return pic;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle(String defaultValue) {
        return TextUtils.isEmpty(title) ? defaultValue : title;
    }

    public String getUuid13() {
        return uuid13;
    }

    public String getPingy() {
        return pingy;
    }

    public String getYear() {
        return year;
    }

    public String getTopId() {
        return topId;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public int getPrevue() {
        return prevue;
    }

    public String getScore() {
        return score;
    }

    public int getVip() {
        return vip;
    }

    public String getSid() {
        return sid;
    }

    public String getPlayer() {
        return player;
    }

    public boolean isEnd() {
        return end;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }
}
