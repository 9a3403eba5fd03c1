package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's AdResource: a file of an ad. */
public class AdResource {

    private int type;
    private String url;
    private String md5;
    private String coverUrl;
    private String coverMd5;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverMd5() {
        return coverMd5;
    }
}
