/*
 * Drives a DownloadDialog from download-manager updates, acting only on entries whose id equals
 * the dialog's downloadKey. An error deletes the entry and adds it again, resetting the bar to 0.
 * The first downloading update sets up the bar with two images and the total length and swaps out
 * the button, and every downloading update sets the current length. Completion sets the bar to
 * 100, looks up the file for the entry's URL and, if one is found, dismisses the dialog and
 * installs it.
 */
package com.tv.wellavex.ui.dialog;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.utils.appUtil.InstallHelper;

import java.io.File;

final class DownloadWatcher extends DataWatcher {
    
    private DownloadDialog dialog;
    
    DownloadWatcher(DownloadDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void notifyUpdate(DownloadEntry d) {
        // Null updates and updates for other downloads are ignored. TextUtils.equals also
        // tolerates a null id.
        if (d != null && TextUtils.equals(d.id, dialog.downloadKey)) {
            switch (d.status) {
                case error:
                    // The entry is deleted first with true, then the same entry is added back, so
                    // the download starts again from progress 0.
                    DownloadManager.getInstance(dialog.activity).deleteDownloadEntry(true, dialog.downloadKey);
                    DownloadManager.getInstance(dialog.activity).add(d);
                    dialog.progressBar.setProgress(0);
                    break;
                case downloading:
                    if (!dialog.progressShown) {
                        // The bar is given d.totalLength here, and later calls pass
                        // d.currentLength, so both values are in the unit the entry reports.
                        dialog.progressBar.setContent(BitmapFactory.decodeResource(dialog.getContext().getResources(), R.drawable.update_pg_1),
                                BitmapFactory.decodeResource(dialog.getContext().getResources(), R.drawable.update_pg_2), d.totalLength, 0);
                        dialog.actionButton.setVisibility(View.INVISIBLE);
                        dialog.progressBar.setVisibility(View.VISIBLE);
                        // Setting the flag keeps later updates from decoding the bitmaps again and
                        // resetting the bar.
                        dialog.progressShown = true;
                    }
                    dialog.progressBar.setProgress(d.currentLength);
                    break;
                case completed:
                    dialog.progressBar.setProgress(100);
                    File apkFile = DownloadConfig.getConfig().getDownloadFile(d.url, dialog.activity);
                    // If no file is found for the URL, the dialog stays open with the bar at 100
                    // and nothing is installed.
                    if (apkFile != null) {
                        dialog.dismiss();
                        InstallHelper.installApk(apkFile, dialog.entity.getApp().getPackname(), true);
                    }
                    break;
                
            }
        }
    }
    
}
