package com.dangbeimarket.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dangbeimarket.downloader.db.DBController;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.DataWatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the downloader's DownloadManager: queues HTTP downloads to files (two at a time),
 * keeps each download's state in DBController and tells the watchers of every change on the main
 * thread. add starts a download afresh; resume goes on from the bytes already in its file.
 */
public class DownloadManager {

    private static DownloadManager instance;

    final Context context;
    private final DBController db;
    private final Map<String, DownloadEntry> entries = new HashMap<>();
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    private final CopyOnWriteArrayList<DataWatcher> watchers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private DownloadManager(Context context) {
        this.context = context;
        db = DBController.getInstance(context);
        for (DownloadEntry entry : db.findAll()) {
            entries.put(entry.id, entry);
        }
    }

    public void addObserver(DataWatcher watcher) {
        watchers.addIfAbsent(watcher);
    }

    public void removeObserver(DataWatcher watcher) {
        watchers.remove(watcher);
    }

    public synchronized DownloadEntry queryDownloadEntry(String id) {
        return entries.get(id);
    }

    /** Starts the download afresh, unless it is already queued or running. */
    public synchronized void add(DownloadEntry entry) {
        start(entry, DownloadStatus.waiting, false);
    }

    /** Goes on with a stored download from where its file ends, or starts the given one. */
    public synchronized void resume(DownloadEntry entry) {
        DownloadEntry stored = entries.get(entry.id);
        start(stored != null ? stored : entry, DownloadStatus.resumed, true);
    }

    private void start(DownloadEntry entry, DownloadStatus status, boolean resume) {
        if (tasks.containsKey(entry.id)) {
            return;
        }
        entries.put(entry.id, entry);
        if (!resume) {
            entry.currentLength = 0;
        }
        entry.trytimes = 0;
        DownloadTask task = new DownloadTask(this, entry, resume);
        tasks.put(entry.id, task);
        apply(entry, status);
        executor.execute(task);
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : tasks.values()) {
            apply(task.entry, DownloadStatus.pauseding);
            task.stop(DownloadStatus.paused);
        }
    }

    public synchronized void cancel(DownloadEntry entry) {
        DownloadTask task = tasks.get(entry.id);
        if (task != null) {
            task.stop(DownloadStatus.cancelled);
        } else if (entries.containsKey(entry.id)) {
            apply(entries.get(entry.id), DownloadStatus.cancelled);
        }
    }

    /** Forgets the download, stopping it first; with deleteFile its file goes too. */
    public synchronized void deleteDownloadEntry(boolean deleteFile, String id) {
        DownloadTask task = tasks.remove(id);
        if (task != null) {
            task.stop(null);
        }
        DownloadEntry entry = entries.remove(id);
        db.delete(id);
        if (deleteFile && entry != null) {
            DownloadConfig.getConfig().getDownloadFile(entry.url, context).delete();
        }
    }

    /**
     * A task's change of its entry, taken only while the task still owns the download. A final
     * state ends the task. Returns whether the task still owns it.
     */
    synchronized boolean update(DownloadTask task, DownloadStatus status, int currentLength, int totalLength) {
        if (tasks.get(task.entry.id) != task) {
            return false;
        }
        task.entry.currentLength = currentLength;
        task.entry.totalLength = totalLength;
        if (status != DownloadStatus.connecting && status != DownloadStatus.downloading) {
            tasks.remove(task.entry.id);
        }
        apply(task.entry, status);
        return true;
    }

    /** Counts a try of the url, if the task still owns the download. */
    synchronized boolean tryUrl(DownloadTask task, String url) {
        if (tasks.get(task.entry.id) != task) {
            return false;
        }
        task.entry.tempurl = url;
        task.entry.trytimes++;
        apply(task.entry, DownloadStatus.connecting);
        return true;
    }

    private void apply(DownloadEntry entry, DownloadStatus status) {
        entry.status = status;
        db.save(entry);
        final DownloadEntry snapshot = entry.clone();
        mainHandler.post(() -> {
            for (DataWatcher watcher : watchers) {
                watcher.notifyUpdate(snapshot);
            }
        });
    }
}
