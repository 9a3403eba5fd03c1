package com.tv.wellavex.bean;

public class PackageModel {
    private String action;
    private String packageName;

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
