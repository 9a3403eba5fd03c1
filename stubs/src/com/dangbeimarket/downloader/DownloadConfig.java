package com.dangbeimarket.downloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the downloader's DownloadConfig: where downloads go (the app's external files
 * folder "download", else its internal one) and how often a running download reports its progress.
 */
public class DownloadConfig {

    public static Context context;

    private static final DownloadConfig CONFIG = new DownloadConfig();

    private int minOperateInterval = 1000;

    public static DownloadConfig getConfig() {
        return CONFIG;
    }

    /** The least time in milliseconds between two progress reports of a download. */
    public void setMinOperateInterval(int millis) {
        minOperateInterval = millis;
    }

    int getMinOperateInterval() {
        return minOperateInterval;
    }

    /** The file a url downloads to: its last path segment, after a hash of the whole url so that two urls never share a file. */
    public File getDownloadFile(String url, Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + "_" + (name == null ? "download" : name));
    }
}
