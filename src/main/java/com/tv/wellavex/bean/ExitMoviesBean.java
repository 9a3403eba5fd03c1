package com.tv.wellavex.bean;

public class ExitMoviesBean {
    private String type;
    private String img;
    private String aid;
    private String title;
    private String desc;
    private String allnum;
    private String director;
    private String comment;
    private String score;
    private String pic;

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAllnum() {
        return allnum;
    }

    public String getDirector() {
        return director;
    }

    public String getComment() {
        return comment;
    }

    public String getScore() {
        return score;
    }

    public String getPic() {
        return pic;
    }
}
