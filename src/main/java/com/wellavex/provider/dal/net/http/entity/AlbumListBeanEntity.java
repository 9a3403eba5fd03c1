package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

public class AlbumListBeanEntity implements Serializable {
    private String pic;
    private int vip;
    private int prevue;
    private String title;
    private String aid;

    public String getPic() {
        return pic;
    }

    public int getVip() {
        return vip;
    }

    public int getPrevue() {
        return prevue;
    }

    public String getTitle() {
        return title;
    }

    public String getAid() {
        return aid;
    }
}
