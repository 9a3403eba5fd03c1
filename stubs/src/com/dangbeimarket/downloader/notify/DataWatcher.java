package com.dangbeimarket.downloader.notify;

import com.dangbeimarket.downloader.entities.DownloadEntry;

/** Stand-in for the downloader's DataWatcher: told of each change of a download, on the main thread. */
public abstract class DataWatcher {

    public abstract void notifyUpdate(DownloadEntry entry);
}
