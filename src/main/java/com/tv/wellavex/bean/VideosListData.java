package com.tv.wellavex.bean;

import java.util.List;

public class VideosListData {
    private int pagenum;
    private List<VodItem> vodlist;
    private List<String> catlist;
    private List<String> arealist;
    private List<String> yearlist;
    private String vodId;
    private int allnum;
    private List<SearchDataBean> filmlist;

    public int getPagenum() {
        return pagenum;
    }

    public List<VodItem> getVodlist() {
        return vodlist;
    }

    public List<String> getCatlist() {
        return catlist;
    }

    public List<String> getArealist() {
        return arealist;
    }

    public List<String> getYearlist() {
        return yearlist;
    }

    public String getVodId() {
        return vodId;
    }

    public int getAllnum() {
        return allnum;
    }

    public List<SearchDataBean> getFilmlist() {
        return filmlist;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
