package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's DisplayRecord: the record of an ad shown. */
public class DisplayRecord {

    private long createTime;
    private int displayMode;
    private Long placementId;
    private String packageName;
    private Long planId;
    private String extra;
    private int preload;
    private Long campaignId;
    private Long creativeId;
    private Integer adStatus;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPreload(int preload) {
        this.preload = preload;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    public void setAdStatus(Integer adStatus) {
        this.adStatus = adStatus;
    }
}
