package com.dangbeimarket.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the downloader's DBController: keeps each download and its state in SQLite, so
 * they are known after a restart. A download that was under way when the process ended is found
 * paused.
 */
public class DBController extends SQLiteOpenHelper {

    private static final String TABLE = "downloads";
    private static final String[] COLUMNS = {"id", "url", "name", "icon", "pack_name", "md5", "reurl", "reurl2",
            "status", "current_length", "total_length"};

    private static DBController instance;

    public static synchronized DBController getInstance(Context context) {
        if (instance == null) {
            instance = new DBController(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            ContentValues paused = new ContentValues();
            paused.put("status", DownloadStatus.paused.name());
            instance.getWritableDatabase().update(TABLE, paused, "status IN (?, ?, ?, ?, ?)", new String[]{
                    DownloadStatus.waiting.name(), DownloadStatus.connecting.name(), DownloadStatus.downloading.name(),
                    DownloadStatus.pauseding.name(), DownloadStatus.resumed.name()});
        }
        return instance;
    }

    private DBController(Context context) {
        super(context, "dangbei_downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, name TEXT, icon TEXT, pack_name TEXT,"
                + " md5 TEXT, reurl TEXT, reurl2 TEXT, status TEXT, current_length INTEGER, total_length INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void save(DownloadEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(entry.id));
        values.put("url", entry.url);
        values.put("name", entry.name);
        values.put("icon", entry.icon);
        values.put("pack_name", entry.packName);
        values.put("md5", entry.md5);
        values.put("reurl", entry.reurl);
        values.put("reurl2", entry.reurl2);
        values.put("status", entry.status.name());
        values.put("current_length", entry.currentLength);
        values.put("total_length", entry.totalLength);
        getWritableDatabase().replace(TABLE, null, values);
    }

    public void delete(DownloadEntry entry) {
        delete(entry.id);
    }

    public synchronized void delete(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The state stored for a download, or null when none is stored. */
    public synchronized DownloadStatus findState(String id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"status"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? DownloadStatus.valueOf(cursor.getString(0)) : null;
        }
    }

    public synchronized List<DownloadEntry> findAll() {
        List<DownloadEntry> entries = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                DownloadEntry entry = new DownloadEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getInt(10), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7));
                entry.status = DownloadStatus.valueOf(cursor.getString(8));
                entry.currentLength = cursor.getInt(9);
                entries.add(entry);
            }
        }
        return entries;
    }
}
