/*
 * Routes each download update to the DeepCleanView child tagged with the entry's package name,
 * found under the held view; null entries and packages without a tagged child are ignored.
 */
package com.tv.wellavex.ui.main.mine.view;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;

final class DeepCleanWatcher extends DataWatcher {

    private DeepCleanView view;

    DeepCleanWatcher(DeepCleanView deepClean) {
        view = deepClean;
    }

    @Override
    public final void notifyUpdate(DownloadEntry downloadEntry) {
        if (downloadEntry != null && view.findViewWithTag(downloadEntry.packName) != null) {
            ((DeepCleanView) view.findViewWithTag(downloadEntry.packName)).onDownloadEntryChanged(downloadEntry);
        }
    }
}
