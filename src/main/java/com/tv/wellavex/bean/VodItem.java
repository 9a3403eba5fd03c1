package com.tv.wellavex.bean;

public class VodItem {
    private String vod_type;
    private String id;
    private String param;
    private boolean addLiveSource;
    private boolean mV;
    private String albums;
    private boolean normal = true;

    public String getVod_type() {
        return vod_type;
    }

    public String getId() {
        return id;
    }

    public String getParam() {
        return param;
    }

    public boolean isAddLiveSource() {
        return addLiveSource;
    }

    public boolean isMV() {
        return mV;
    }

    public String getAlbums() {
        return albums;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public void setMV(boolean mV) {
        this.mV = mV;
    }

    public void setAddLiveSource(boolean addLiveSource) {
        this.addLiveSource = addLiveSource;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
