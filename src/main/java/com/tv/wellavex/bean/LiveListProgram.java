package com.tv.wellavex.bean;

public class LiveListProgram {
    public boolean isPlaying;
    private String name;
    private String bannar;
    private String play_url;
    private String id;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getBannar() {
        return bannar;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
