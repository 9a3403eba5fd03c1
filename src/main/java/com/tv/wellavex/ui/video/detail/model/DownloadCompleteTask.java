/*
 * Runs after a download completes. It reports the completion when the entry has an id, then checks
 * the downloaded file's MD5 against the presenter's expected value and installs the file on a
 * match. A mismatch or a checksum failure deletes both the file and the download task. A null file
 * ends the run after the report.
 */
package com.tv.wellavex.ui.video.detail.model;

import android.content.Context;
import android.text.TextUtils;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.checksum.Checksum;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.utils.appUtil.InstallHelper;

import java.io.File;

final class DownloadCompleteTask implements Runnable {
    private DetailPlayerPresenter presenter;
    private DownloadEntry entry;
    private Context context;

    DownloadCompleteTask(DetailPlayerPresenter presenter, DownloadEntry entry, Context context) {
        this.presenter = presenter;
        this.entry = entry;
        this.context = context;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(entry.id)) {
            ApiClient.reportDownloadCount("updateLoadStatus completed", entry.id);
        }
        File file = DownloadConfig.getConfig().getDownloadFile(entry.url, context);
        if (file != null) {
            try {
                String md5 = Checksum.computeMd5(file);
                if (presenter.getPlayerItemDetailData().getInfo().getMd5v().equals(md5)) {
                    InstallHelper.installApk(file, entry.packName, true);
                    // Returning here skips the delete below, which runs only on a mismatch or an
                    // exception.
                    return;
                }
            } catch (Exception ignored) {
            }
            if (file.exists()) {
                file.delete();
            }
            DownloadManager.getInstance(context).deleteDownloadEntry(true, entry.id);
        }
    }
}
