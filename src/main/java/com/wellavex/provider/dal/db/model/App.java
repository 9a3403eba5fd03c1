/*
 * Serializable record of an installed or server-side app: package, version codes, size, update
 * time, usage time and install status. Getters replace unset fields with defaults: -1 for version
 * codes, STATUS_UNKNOWN for status, false for the ignore flag and 0 for used time. Callers can
 * therefore compare plain numbers. setStatus derives the status from the installed flag and from
 * the local and server codes.
 */
package com.wellavex.provider.dal.db.model;

import com.dalsaria.xlog.XLog;

import java.io.Serializable;

public class App implements Serializable {

    public static final int DEFAULT_CODE = -1;
    public static final int STATUS_UPDATE = 1;
    public static final int STATUS_INSTALLED = 0;
    public static final int STATUS_UNINSTALLED = 2;
    public static final int STATUS_UNKNOWN = 3;

    /**
     * Fields are boxed so that null can mean unset; the getters, not the fields, apply the
     * defaults.
     */
    Integer localVersionCode;
    Integer serverVersionCode;
    Integer latestVersionCode;
    String packageName;
    String updateTime;
    Long size;
    Integer status;
    Boolean isIgnoreUpdate;
    Long usedTime;

    public Integer getLocalVersionCode() {
        return localVersionCode == null ? DEFAULT_CODE : localVersionCode;
    }

    public void setLocalVersionCode(Integer localVersionCode) {
        this.localVersionCode = localVersionCode;
    }

    public Integer getServerVersionCode() {
        return serverVersionCode == null ? DEFAULT_CODE : serverVersionCode;
    }

    public void setServerVersionCode(Integer serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    public Integer getLatestVersionCode() {
        return latestVersionCode == null ? DEFAULT_CODE : latestVersionCode;
    }

    public void setLatestVersionCode(Integer latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getStatus() {
        return status == null ? STATUS_UNKNOWN : status;
    }

    public void setStatus(boolean installed) {
        // Worked example: installed with local 5 and server 7 gives STATUS_UPDATE; local 7 and
        // server 7 gives STATUS_INSTALLED; both unset compare -1 with -1 and also give
        // STATUS_INSTALLED. Not installed always gives STATUS_UNINSTALLED.
        if (installed && getLocalVersionCode() < getServerVersionCode()) {
            status = STATUS_UPDATE;

            // The ignore flag is set to false only the first time an update is found; an existing
            // true or false is kept.
            if (isIgnoreUpdate == null) {
                XLog.d("yl", getClass().getName() + "-------setStatus------" + getPackageName());

                setIgnore(false);
            }
        } else if (installed && getLocalVersionCode() >= getServerVersionCode())
            status = STATUS_INSTALLED;
        else if (!installed)
            status = STATUS_UNINSTALLED;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Boolean getUpdateIgnore() {
        return isIgnoreUpdate == null ? false : isIgnoreUpdate;
    }

    public void setIgnore(Boolean ignore) {
        isIgnoreUpdate = ignore;
    }

    public static int getStatusInstalled() {
        return STATUS_INSTALLED;
    }

    public Long getUsedTime() {
        // An unset usage time reads as 0 rather than null.
        return usedTime == null ? (long) 0 : usedTime;
    }

    public void setUsedTime(Long usedTime) {
        this.usedTime = usedTime;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null, unlike the getters.
        return "App{" +
                "localVersionCode=" + localVersionCode +
                ", serverVersionCode=" + serverVersionCode +
                ", latestVersionCode=" + latestVersionCode +
                ", status=" + status +
                ", packageName='" + packageName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", size=" + size +
                ", isIgnoreUpdate=" + isIgnoreUpdate +
                ", usedTime=" + usedTime +
                '}';
    }
}
