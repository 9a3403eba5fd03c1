/*
 * Opens one shared writable handle to downloader.db, which holds the soucevideo table of video
 * sources and a downloads table. getDatabase builds the helper on the first call. It then keeps
 * the open database in a static field for every later caller, such as VideoSourceDao.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载数据
 */

public final class DownloaderDbHelper extends SQLiteOpenHelper {

    /**
     * Volatile, so the double-checked lock in getDatabase hands a fully opened database to other
     * threads.
     */
    private static volatile SQLiteDatabase sharedDatabase = null;

    public static SQLiteDatabase getDatabase(Context context) {
        if (sharedDatabase == null) {
            // Locks on SQLiteOpenHelper.class, the same lock UpdateTimeDbHelper uses, so the first
            // opens of the two databases run one at a time.
            synchronized (SQLiteOpenHelper.class) {
                if (sharedDatabase == null) {
                    SQLiteOpenHelper sqLiteOpenHelper = new DownloaderDbHelper(context);
                    sharedDatabase = sqLiteOpenHelper.getWritableDatabase();
                    // Runs on every first open in the process, so soucevideo exists even when the
                    // file already existed and onCreate is not called again. The downloads table
                    // gets no such step.
                    sharedDatabase.execSQL("CREATE TABLE IF NOT EXISTS soucevideo(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "apptitle text, appico text, packname TEXT,apptype INTEGER, tag INTEGER)");
                }
            }
        }
        return sharedDatabase;
    }

    private DownloaderDbHelper(Context context) {
        this(context, "downloader.db", null, 20);
    }

    private DownloaderDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                               int version) {
        // The version given to SQLiteOpenHelper is always 20. The name argument is passed on, but
        // the factory and version arguments are not.
        super(context, name, null, 20);
    }

    @Override public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS soucevideo(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "apptitle text, appico text, packname TEXT,apptype INTEGER, tag INTEGER)");
        db.execSQL("create table if not exists downloads(_id integer primary key autoincrement, "
                + " id text,"
                + "title text"
                + ")");
    }

    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
