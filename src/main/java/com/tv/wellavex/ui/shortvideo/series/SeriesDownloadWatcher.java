/*
 * Listens to the download service and mirrors the current ad app's download on the activity's ad
 * progress bar. Entries for other packages, or arriving while no ad layout or package is set, are
 * ignored; an error resets the progress, downloading updates it, and completion schedules
 * DownloadCompleteTask to install the APK.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;

/**
 * 下载服务状态回调
 */

final class SeriesDownloadWatcher extends DataWatcher {
    /**
     * Package-visible so DownloadCompleteTask can reach the activity's views.
     */
    final SeriesActivity activity;

    SeriesDownloadWatcher(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyUpdate(DownloadEntry entry) {
        //只处理当前广告应用的下载状态
        if (activity.adLayout == null || TextUtils.isEmpty(activity.downloadPackname) || !activity.downloadPackname.equals(entry.packName)) {
            return;
        }
        // Statuses not listed here are ignored.
        switch (entry.status) {
            case error:
                // Progress is only shown while the ad layout is visible, but a completed download
                // is handled even when it is hidden.
                if (activity.adLayout.getVisibility() == View.VISIBLE) {
                    activity.adProgressBar.setProgress(0);
                }
                break;
            /**下载中 ===> 更新进度*/
            case downloading:
                if (activity.adLayout.getVisibility() == View.VISIBLE) {
                    activity.adProgressBar.setProgress(entry.currentLength);
                    activity.adProgressBar.setMax(entry.totalLength);
                    activity.adProgressBar.setVisibility(View.VISIBLE);

                }
                break;
            /**下载完成 ===> 安装apk*/
            case completed:
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; the install task runs 500 ms later.
                new Handler().postDelayed(new DownloadCompleteTask(this, entry), 500);
                break;
        }

    }
}
