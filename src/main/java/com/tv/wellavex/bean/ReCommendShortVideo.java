package com.tv.wellavex.bean;

public class ReCommendShortVideo {
    private String title;
    private String pic;
    private String id;
    private boolean right;
    private boolean left;
    private int videoIndex;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }

    public boolean isRight() {
        return right;
    }

    public boolean isLeft() {
        return left;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
