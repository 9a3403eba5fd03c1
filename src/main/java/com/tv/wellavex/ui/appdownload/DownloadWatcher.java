/*
 * Receives DownloadManager callbacks for one AppDownloadDialog and drives that dialog's views.
 * Updates for other download ids are dropped. For its own id, a downloading update sets up the
 * progress bar once and then advances it, and an error deletes and re-queues the same entry. On
 * completion it installs the downloaded file and closes the dialog. It writes the dialog's
 * package-visible fields directly, so both classes must stay in the same package.
 */
package com.tv.wellavex.ui.appdownload;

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
    private AppDownloadDialog dialog;

    DownloadWatcher(AppDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void notifyUpdate(final DownloadEntry entry) {
        if (entry == null || !TextUtils.equals(entry.id, dialog.taskId)) {
            return;
        }

        switch (entry.status) {
            case downloading: {
                // On the first downloading update the bar gets its two images and
                // entry.totalLength as its total, then the button is hidden and the bar shown.
                if (!dialog.progressStarted) {
                    dialog.progressBar.setContent(BitmapFactory.decodeResource(dialog.getContext().getResources(), R.drawable.update_pg_1), BitmapFactory.decodeResource(dialog.getContext().getResources(), R.drawable.update_pg_2), entry.totalLength, 0L);
                    dialog.button.setVisibility(View.INVISIBLE);
                    dialog.progressBar.setVisibility(View.VISIBLE);
                    dialog.progressStarted = true;
                }
                dialog.progressBar.setProgress(entry.currentLength);
            }

            break;

            case error: {
                // Deletes the failed entry, passing true, then adds the same entry again, so an
                // error restarts the download and the bar is reset to 0.
                DownloadManager.getInstance(dialog.activity).deleteDownloadEntry(true, dialog.taskId);
                DownloadManager.getInstance(dialog.activity).add(entry);
                dialog.progressBar.setProgress(0L);

            }

            break;
            case completed:
                dialog.progressBar.setProgress(100L);

                File downloadFile = DownloadConfig.getConfig().getDownloadFile(entry.url, dialog.activity);
                // As in the dialog's click path, a null file leaves the dialog open and skips the
                // install.
                if (downloadFile != null) {
                    dialog.dismiss();
                    InstallHelper.installApk(downloadFile, dialog.itemData.getView().getPackname(), true);
                }

                break;
        }
    }
}
