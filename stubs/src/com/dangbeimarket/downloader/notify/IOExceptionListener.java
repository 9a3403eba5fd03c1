package com.dangbeimarket.downloader.notify;

import com.dangbeimarket.downloader.entities.DownloadEntry;

import java.io.File;

/** Stand-in for the downloader's IOExceptionListener: what the downloader reports of its tries and failures. */
public interface IOExceptionListener {

    void reportProgressLog(String rand, DownloadEntry entry, String message, int status, String pkg);

    void reportMD5Error(DownloadEntry entry, String message);

    void onResponseCode(int responseCode, String service);

    void uplodaFile(String msg, File logFile);

    void onNoMemory(DownloadEntry item);
}
