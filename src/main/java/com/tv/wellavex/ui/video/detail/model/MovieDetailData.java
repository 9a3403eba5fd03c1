package com.tv.wellavex.ui.video.detail.model;

import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.ReCommendShortVideo;

import java.util.List;

public class MovieDetailData {
    public String eptotal;
    public String epupdnum;
    public String epmax;
    private String aid;
    private String status;
    private String cid;
    private String img;
    private List<MovieActors> actors;
    private List<ReCommendShortVideo> vdlist;
    private String area;
    private String year;
    private String allnum;
    private String title;
    private String director;
    private String cat;
    private String act;
    private String desc;
    private String score;

    public String getAid() {
        return aid;
    }

    public String getStatus() {
        return status;
    }

    public String getCid() {
        return cid;
    }

    public String getImg() {
        return img;
    }

    public List<MovieActors> getActors() {
        return actors;
    }

    public List<ReCommendShortVideo> getVdlist() {
        return vdlist;
    }

    public String getArea() {
        return area;
    }

    public String getYear() {
        return year;
    }

    public String getAllnum() {
        return allnum;
    }

    public String getTitle() {
        return title;
    }

    public String getDirector() {
        return director;
    }

    public String getCat() {
        return cat;
    }

    public String getAct() {
        return act;
    }

    public String getDesc() {
        return desc;
    }

    public String getScore() {
        return score;
    }
}
