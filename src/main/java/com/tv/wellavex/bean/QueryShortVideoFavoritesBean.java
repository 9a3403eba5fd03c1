package com.tv.wellavex.bean;

public class QueryShortVideoFavoritesBean {
    private boolean favorited;

    public boolean getFavorited() {
        return favorited;
    }
}
