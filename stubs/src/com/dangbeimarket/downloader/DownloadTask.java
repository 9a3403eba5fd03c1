package com.dangbeimarket.downloader;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.IOExceptionListenManager;
import com.dangbeimarket.downloader.notify.IOExceptionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the downloader stand-in: fetches one DownloadEntry over HTTP into its file, trying url,
 * then reurl and reurl2, and hands each change to the DownloadManager.
 */
final class DownloadTask implements Runnable {

    final DownloadEntry entry;
    private final DownloadManager manager;
    private final boolean resume;
    private final String rand = UUID.randomUUID().toString();
    private volatile boolean stopped;
    private volatile DownloadStatus stopAs;
    private int currentLength;
    private int totalLength;

    DownloadTask(DownloadManager manager, DownloadEntry entry, boolean resume) {
        this.manager = manager;
        this.entry = entry;
        this.resume = resume;
        this.currentLength = entry.currentLength;
        this.totalLength = entry.totalLength;
    }

    /** Stops the task, which then settles on the given state; with null it leaves the entry alone. */
    void stop(DownloadStatus as) {
        stopAs = as;
        stopped = true;
    }

    @Override
    public void run() {
        File file = DownloadConfig.getConfig().getDownloadFile(entry.url, manager.context);
        Set<String> urls = new LinkedHashSet<>();
        for (String url : new String[]{entry.url, entry.reurl, entry.reurl2}) {
            if (url != null && !url.isEmpty()) {
                urls.add(url);
            }
        }
        IOException failure = new IOException("no url");
        for (String url : urls) {
            if (stopped || !manager.tryUrl(this, url)) {
                break;
            }
            try {
                fetch(url, file);
                return;
            } catch (IOException e) {
                failure = e;
                IOExceptionListener listener = IOExceptionListenManager.getInstance().getListener();
                if (listener != null) {
                    listener.reportProgressLog(rand, entry, e.toString(), DownloadStatus.error.ordinal(), entry.packName);
                }
            }
        }
        if (stopped) {
            settleStopped();
        } else {
            manager.update(this, DownloadStatus.error, currentLength, totalLength);
        }
    }

    private void settleStopped() {
        if (stopAs != null) {
            manager.update(this, stopAs, currentLength, totalLength);
        }
    }

    private void fetch(String url, File file) throws IOException {
        long done = resume && file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        try {
            int code = connection.getResponseCode();
            IOExceptionListener listener = IOExceptionListenManager.getInstance().getListener();
            if (listener != null) {
                listener.onResponseCode(code, url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL && done > 0;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            if (length >= 0) {
                totalLength = (int) (done + length);
                if (file.getParentFile().getUsableSpace() < length) {
                    if (listener != null) {
                        listener.onNoMemory(entry);
                    }
                    throw new IOException("no room for " + length + " bytes");
                }
            }
            currentLength = (int) done;
            if (!manager.update(this, DownloadStatus.downloading, currentLength, totalLength)) {
                return;
            }
            long reported = System.currentTimeMillis();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopped) {
                        settleStopped();
                        return;
                    }
                    out.write(buffer, 0, read);
                    currentLength += read;
                    long now = System.currentTimeMillis();
                    if (now - reported >= DownloadConfig.getConfig().getMinOperateInterval()) {
                        reported = now;
                        if (!manager.update(this, DownloadStatus.downloading, currentLength, totalLength)) {
                            return;
                        }
                    }
                }
            }
            if (length >= 0 && currentLength != totalLength) {
                throw new IOException("got " + currentLength + " of " + totalLength + " bytes from " + url);
            }
            totalLength = currentLength;
            if (entry.md5 != null && !entry.md5.isEmpty() && !entry.md5.equalsIgnoreCase(md5(file))) {
                file.delete();
                currentLength = 0;
                if (listener != null) {
                    listener.reportMD5Error(entry, "md5 of " + url + " is not " + entry.md5);
                }
                manager.update(this, DownloadStatus.error, currentLength, totalLength);
                return;
            }
            manager.update(this, DownloadStatus.completed, currentLength, totalLength);
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
