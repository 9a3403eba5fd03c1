package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's Report: the resource a fetch reported. */
public class Report {

    private String resourceUrl;
    private String resourceMd5;
    private String packageName;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResourceMd5() {
        return resourceMd5;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setResourceMd5(String resourceMd5) {
        this.resourceMd5 = resourceMd5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
