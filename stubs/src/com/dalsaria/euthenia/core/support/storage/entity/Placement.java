package com.dalsaria.euthenia.core.support.storage.entity;

import java.util.List;

/** Stand-in for the euthenia ad SDK's Placement: an ad in its place. */
public class Placement {

    private Long id;
    private Long adId;
    private Long planId;
    private String extra;
    private Long endDate;
    private Ad ad;
    private PlacementRecord record;
    private List<PlacementStat> stats;

    public Long getId() {
        return id;
    }

    public Long getAdId() {
        return adId;
    }

    public Long getPlanId() {
        return planId;
    }

    public String getExtra() {
        return extra;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Ad getAd() {
        return ad;
    }

    public PlacementRecord getRecord() {
        return record;
    }

    public List<PlacementStat> getStats() {
        return stats;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setStats(List<PlacementStat> stats) {
        this.stats = stats;
    }
}
