/*
 * Turns DownloadManager status updates into changes on DownLoadActivity. Updates for any other
 * entry id are ignored. While downloading it sets the progress percentage. On error it deletes the
 * partial download and requeues the same entry. On completion it starts the APK install and
 * reports the finished download by appId. The activity is held weakly, so updates that arrive
 * after it is collected are dropped.
 */
package com.tv.wellavex.ui.live.download;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.utils.appUtil.InstallHelper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 下载监听器：实时更新进度条
 */

final class DownloadWatcher extends DataWatcher {
    /**
     * Weak so a registered watcher does not keep a closed activity in memory.
     */
    private WeakReference<DownLoadActivity> activityRef;

    DownloadWatcher(DownLoadActivity activity) {
        activityRef = new WeakReference<>(activity);
    }


    @Override
    public final void notifyUpdate(DownloadEntry entry) {
        DownLoadActivity activity = activityRef.get();
        // Filters to the entry this activity created; the entry ids come from the "appid" intent
        // extra.
        if (activity != null && entry != null && TextUtils.equals(entry.id, activity.getAppId())) {
            ProgressBar progressDialog = activity.getProgressBar();
            float progress;
            switch (entry.status) {
                case downloading:
                    // Float division gives a fraction, e.g. 2,500,000 of 10,000,000 bytes gives
                    // 0.25, which becomes 25 percent.
                    progress = (float) entry.currentLength / entry.totalLength;
                    int percent = (int) (progress * 100.0F);
                    activity.getProgressBar().setProgress(percent);
                    break;
                // Each error deletes the partial file and requeues the same entry object, then
                // restores the downloading UI.
                case error:
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, activity.getAppId());
                    DownloadManager.getInstance(TV_application.getInstance()).add(activity.getDownloadEntry());
                    activity.showDownloading();
                    break;
                case completed: {
                    progressDialog.setProgress(100);
                    // The local file path is resolved from the download URL; if it is null,
                    // nothing is installed or reported and the bar stays at 100.
                    File entryFile = DownloadConfig.getConfig().getDownloadFile(entry.url, TV_application.getInstance());
                    if (entryFile != null) {
                        InstallHelper.installApk(entryFile, entry.packName, true);
                        final String appId = activity.getAppId();
                        //下载完成上报
                        if (!TextUtils.isEmpty(appId)) {
                            ApiClient.reportDownloadCount("download completed", appId);
                        }
                        // Reset only after the install has been started and the report sent.
                        progressDialog.setProgress(0);
                    }
                }
                break;
            }
        }
    }


}
