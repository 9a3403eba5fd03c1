/*
 * Routes each download update to the AppUpdateView child whose tag equals the entry's package
 * name, looked up under the held view; null entries and packages without a tagged child are
 * dropped.
 */
package com.tv.wellavex.ui.main.mine.view;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;

final class AppUpdateWatcher extends DataWatcher {

    private AppUpdateView view;

    AppUpdateWatcher(AppUpdateView updateView) {
        view = updateView;
    }

    @Override
    public final void notifyUpdate(DownloadEntry downloadEntry) {
        if (downloadEntry != null && view.findViewWithTag(downloadEntry.packName) != null) {
            ((AppUpdateView) view.findViewWithTag(downloadEntry.packName)).onDownloadStatusChanged(downloadEntry);
        }
    }
}
