package com.dalsaria.euthenia.core.support.storage.entity;

import java.util.List;

/** Stand-in for the euthenia ad SDK's Ad: an ad. */
public class Ad {

    private Long id;
    private Integer status;
    private int type;
    private int position;
    private Long campaignId;
    private Long creativeId;
    private List<AdResource> resources;

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Long getCreativeId() {
        return creativeId;
    }

    public List<AdResource> getResources() {
        return resources;
    }

    public void setResources(List<AdResource> resources) {
        this.resources = resources;
    }
}
