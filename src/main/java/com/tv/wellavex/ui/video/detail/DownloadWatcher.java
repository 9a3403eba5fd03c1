/*
 * Receives download updates and passes each one to the player presenter whose player package name
 * equals the entry's packName. Null entries are dropped. Entries that match no presenter, or that
 * arrive while playerPresenters is null, are ignored.
 */
package com.tv.wellavex.ui.video.detail;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

final class DownloadWatcher extends DataWatcher {
    private DetailActivity activity;

    DownloadWatcher(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyUpdate(DownloadEntry downloadEntry) {
        // While the page is paused, completed entries are dropped here and reach no presenter.
        if (downloadEntry == null || (activity.paused && downloadEntry.status == DownloadStatus.completed)) {
            return;
        }
        String packageName = downloadEntry.packName;
        if (activity.playerPresenters != null) {
            for (DetailPlayerPresenter presenter : activity.playerPresenters) {
                // The loop returns at the first match, so when two presenters share a package only
                // the first one hears about the download.
                if (packageName.equals(presenter.getPlayerItemDetailData().getInfo().getPackname())) {
                    presenter.onDownloadStatusChanged(activity, downloadEntry);
                    return;
                }
            }
        }
    }
}
