/*
 * Runs after an ad app's download completes: it hides the ad progress bar, looks up where the
 * downloader stored the entry's URL, and passes that file with the entry's package name to the
 * install helper. SeriesDownloadWatcher posts it with a delay.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.view.View;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.tv.wellavex.utils.appUtil.InstallHelper;

import java.io.File;

//广告下载完成

final class DownloadCompleteTask implements Runnable {
    private SeriesDownloadWatcher watcher;
    private DownloadEntry entry;

    DownloadCompleteTask(SeriesDownloadWatcher watcher, DownloadEntry entry) {
        this.watcher = watcher;
        this.entry = entry;
    }

    @Override
    public void run() {
        watcher.activity.adProgressBar.setVisibility(View.GONE);
        DownloadConfig config = DownloadConfig.getConfig();
        File file = config.getDownloadFile(entry.url, watcher.activity.getApplication());
        //apk文件确认
        if (null != file) {
            InstallHelper.installApk(file, entry.packName, true);
        }
    }
}
