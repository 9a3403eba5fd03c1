package com.tv.wellavex.ui.video.detail.model;

public class DetailEpisodeData {
    private String ep_title;
    private boolean vip;
    private boolean prevue;

    public String getEp_title() {
        return ep_title;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isPrevue() {
        return prevue;
    }
}
