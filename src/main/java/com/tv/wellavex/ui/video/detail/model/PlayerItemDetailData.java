package com.tv.wellavex.ui.video.detail.model;

import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.bean.AnthologyRecord;

import java.util.ArrayList;
import java.util.List;

public class PlayerItemDetailData {
    private PlayerItemInfoDetailData info;
    private int type;
    private String aid;
    private String title;
    private ArrayList<DetailEpisodePageData> episode;
    private int outType;
    private String img;
    private String tj_pgid;
    private String cid;
    private String vip;
    private String prevue;
    private transient Dao<AnthologyRecord, Integer> anthologyDao;
    private String anthologyMsg;
    private String drm_info;
    private String uuid;
    private String tag;
    private int firstIndex;
    private boolean right;
    private int appidIndex;
    private boolean left;

    public PlayerItemInfoDetailData getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<DetailEpisodePageData> getEpisode() {
        return episode;
    }

    public int getOutType() {
        return outType;
    }

    public String getImg() {
        return img;
    }

    public String getTj_pgid() {
        return tj_pgid;
    }

    public String getCid() {
        return cid;
    }

    public String getVip() {
        return vip;
    }

    public String getPrevue() {
        return prevue;
    }

    public Dao<AnthologyRecord, Integer> getAnthologyDao() {
        return anthologyDao;
    }

    public String getAnthologyMsg() {
        return anthologyMsg;
    }

    public String getDrm_info() {
        return drm_info;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTag() {
        return tag;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAnthologyMsg(String anthologyMsg) {
        this.anthologyMsg = anthologyMsg;
    }

    public void setAnthologyDao(Dao<AnthologyRecord, Integer> anthologyDao) {
        this.anthologyDao = anthologyDao;
    }

    public void setTj_pgid(String tj_pgid) {
        this.tj_pgid = tj_pgid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setAppidIndex(int appidIndex) {
        this.appidIndex = appidIndex;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
