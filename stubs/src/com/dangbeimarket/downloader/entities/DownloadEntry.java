package com.dangbeimarket.downloader.entities;

/**
 * Stand-in for the downloader's DownloadEntry: one download, keyed by id. url is fetched, and
 * reurl and reurl2, where given, are tried in turn when it fails; tempurl is the url tried last and
 * trytimes the number of tries. Lengths are in bytes; md5, where given, checks the finished file.
 */
public class DownloadEntry implements Cloneable {

    public String id;
    public String url;
    public String name;
    public String icon;
    public String packName;
    public String md5;
    public String reurl;
    public String reurl2;
    public String tempurl;
    public int trytimes;
    public int currentLength;
    public int totalLength;
    public DownloadStatus status = DownloadStatus.idle;

    public DownloadEntry(String id, String url, String name, String icon, String packName, int totalLength, String md5) {
        this(id, url, name, icon, packName, totalLength, md5, null, null);
    }

    public DownloadEntry(String id, String url, String name, String icon, String packName, int totalLength, String md5,
                         String reurl, String reurl2) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.totalLength = totalLength;
        this.md5 = md5;
        this.reurl = reurl;
        this.reurl2 = reurl2;
    }

    public DownloadEntry(String id, String url, String name, String icon, String packName, String md5, int totalLength,
                         String reurl) {
        this(id, url, name, icon, packName, totalLength, md5, reurl, null);
    }

    @Override
    public DownloadEntry clone() {
        try {
            return (DownloadEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "DownloadEntry{id=" + id + ", url=" + url + ", status=" + status + ", " + currentLength + "/" + totalLength + "}";
    }
}
