package com.dangbeimarket.downloader.entities;

/** Stand-in for the downloader's DownloadStatus: the states of a download. */
public enum DownloadStatus {
    idle, waiting, connecting, downloading, pauseding, paused, resumed, cancelled, completed, error
}
