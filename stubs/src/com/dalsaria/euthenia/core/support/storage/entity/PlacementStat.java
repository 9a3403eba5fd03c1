package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's PlacementStat: the trackers of a placement. */
public class PlacementStat {

    private String preloadUrl;
    private String displayUrl;

    public String getPreloadUrl() {
        return preloadUrl;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }
}
