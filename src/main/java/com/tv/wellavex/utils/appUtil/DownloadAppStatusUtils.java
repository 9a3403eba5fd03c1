/*
 * Maps an app package and its download key to one EnumAppStatus. Installation is checked first
 * through PackageHelper.isAppMissingOrOutdated, and the downloader's stored state for the key
 * decides the rest. A completed download counts only if its file still matches the recorded
 * length. A broken or failed download has its record deleted and is reported as idle.
 */
package com.tv.wellavex.utils.appUtil;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.db.DBController;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.tv.wellavex.TV_application;

import java.io.File;

public final class DownloadAppStatusUtils {
    private static final DownloadAppStatusUtils INSTANCE = new DownloadAppStatusUtils();

    public enum EnumAppStatus {
        AppStatus_unknow,
        AppStatus_need_download,
        AppStatus_need_update,
        AppStatus_installed,
        AppStatus_downloadTask_downloaded,
        AppStatus_downloadTask_pause,
        AppStatus_downloadTask_pauseing,
        AppStatus_downloadTask_resume,
        AppStatus_downloadTask_cancel,
        AppStatus_downloadTask_idle,
        AppStatus_downloadTask_error,
        AppStatus_downloadTask_wait,
        AppStatus_downloadTask_downloading,
        AppStatus_downloadTask_connecting
    }

    public static DownloadAppStatusUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A null package or key returns AppStatus_unknow, as does any stored state the switch does not
     * list.
     */
    public static EnumAppStatus getAppStatus(String appPackage, String downloadKey) {
        if (appPackage == null || downloadKey == null) {
            return EnumAppStatus.AppStatus_unknow;
        }
        EnumAppStatus status = EnumAppStatus.AppStatus_unknow;
        // An app installed at or above its minimum version counts as installed, whatever its
        // download state; a missing or outdated one falls through to the download record.
        if (!PackageHelper.isAppMissingOrOutdated(TV_application.getInstance(), appPackage)) {
            return EnumAppStatus.AppStatus_installed;
        }
        DBController db = DBController.getInstance(TV_application.getInstance());
        DownloadStatus downloadStatus = db.findState(downloadKey + "");
        // No stored state means no download was ever recorded: idle, which every caller starts.
        if (downloadStatus == null) {
            return EnumAppStatus.AppStatus_downloadTask_idle;
        }
        DownloadManager manager = DownloadManager.getInstance(TV_application.getInstance());
        // Queried before the switch but read only by the completed case, which needs the URL and
        // the expected length.
        DownloadEntry entry = manager.queryDownloadEntry(downloadKey + "");
        switch (downloadStatus) {
            case idle:
                return EnumAppStatus.AppStatus_downloadTask_idle;
            case waiting:
                return EnumAppStatus.AppStatus_downloadTask_wait;
            case connecting:
                return EnumAppStatus.AppStatus_downloadTask_connecting;
            case downloading:
                return EnumAppStatus.AppStatus_downloadTask_downloading;
            case pauseding:
                return EnumAppStatus.AppStatus_downloadTask_pauseing;
            case paused:
                return EnumAppStatus.AppStatus_downloadTask_pause;
            case resumed:
                return EnumAppStatus.AppStatus_downloadTask_resume;
            case cancelled:
                return EnumAppStatus.AppStatus_downloadTask_cancel;
            case completed:
                if (entry != null) {
                    File file = DownloadConfig.getConfig().getDownloadFile(entry.url, TV_application.getInstance());
                    // Example: a completed entry with totalLength 2048 whose file now holds 1024
                    // bytes, or whose file is gone, has its record removed and reads as idle
                    // rather than downloaded.
                    if (!file.exists() || file.length() != entry.totalLength) {
                        manager.deleteDownloadEntry(true, downloadKey + "");
                        return EnumAppStatus.AppStatus_downloadTask_idle;
                    }
                    return EnumAppStatus.AppStatus_downloadTask_downloaded;
                }
                // A completed state with no matching entry has no file to check and is reported as
                // idle.
                return EnumAppStatus.AppStatus_downloadTask_idle;
            case error:
                manager.deleteDownloadEntry(true, downloadKey + "");
                return EnumAppStatus.AppStatus_downloadTask_idle;
            default:
                return status;
        }
    }
}
