package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's StatRequest: a tracker call. */
public class StatRequest {

    private String url;
    private Long placementId;
    private String packageName;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
