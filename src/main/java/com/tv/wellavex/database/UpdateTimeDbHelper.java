/*
 * Keeps one shared writable connection to updatetime.db for VideoUpdateDao. getDatabase opens it
 * on first use under a double-checked lock. The only table, videoupdate, holds text timestamps as
 * separate rows.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 更新时间数据
 */

public final class UpdateTimeDbHelper extends SQLiteOpenHelper {
    private static volatile SQLiteDatabase sharedDatabase = null;

    private UpdateTimeDbHelper(Context context) {
        this(context, null, 1);
    }

    private UpdateTimeDbHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
        // The file name and version 1 are fixed here. The factory and version arguments are not
        // passed on.
        super(context, "updatetime.db", null, 1);
    }

    public static SQLiteDatabase getDatabase(Context context) {
        if (sharedDatabase == null) {
            // Shares the SQLiteOpenHelper.class lock with DownloaderDbHelper.
            synchronized (SQLiteOpenHelper.class) {
                if (sharedDatabase == null) {
                    SQLiteOpenHelper sqLiteOpenHelper = new UpdateTimeDbHelper(context);
                    sharedDatabase = sqLiteOpenHelper.getWritableDatabase();
                }
            }
        }
        return sharedDatabase;
    }

    @Override public final void onCreate(SQLiteDatabase db) {
        // uptime is text, so the stored value is whatever string the caller saved, and no time
        // format is enforced.
        db.execSQL("create table videoupdate(_id integer primary key autoincrement, "
                + "uptime text"
                + ")");
    }

    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
