/*
 * Declares two listener callbacks: a no-argument reset, and a change notice carrying a
 * DownloadEntry.
 */
package com.tv.wellavex.ui.video.detail.model;

import com.dangbeimarket.downloader.entities.DownloadEntry;

public interface DownloadCallback {
	public void onReset();
	public void onEntryChanged(DownloadEntry entry);
}
