package com.tv.wellavex.bean;

public class BootRecommendedVideoData {
    private String id;
    private String title;
    private String img;
    private String score;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getScore() {
        return score;
    }
}
