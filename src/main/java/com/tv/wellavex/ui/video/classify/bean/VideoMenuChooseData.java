package com.tv.wellavex.ui.video.classify.bean;

public class VideoMenuChooseData {
    private boolean check;
    private String content;

    public boolean isCheck() {
        return check;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
