/*
 * Owns player_visit_record.db and hands out one shared writable connection to it, which
 * PlayerVisitDao uses. onCreate builds the player_visit_record table on first open, with string
 * columns for app details and a LONG visit count. onUpgrade leaves the schema untouched.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 播放器使用次数
 */

public final class PlayerVisitRecordDbHelper extends SQLiteOpenHelper {

    private static volatile SQLiteDatabase sharedDatabase = null;

    public static SQLiteDatabase getDatabase(Context context) {
        if (sharedDatabase == null) {
            // The lock is PlayerVisitDbHelper.class, which DownloaderDbHelper and
            // UpdateTimeDbHelper do not use, so this open does not wait on theirs.
            synchronized (PlayerVisitDbHelper.class) {
                if (sharedDatabase == null) {
                    SQLiteOpenHelper sqLiteOpenHelper = new PlayerVisitRecordDbHelper(context);
                    sharedDatabase = sqLiteOpenHelper.getWritableDatabase();
                }
            }
        }

        return sharedDatabase;
    }

    private PlayerVisitRecordDbHelper(Context context) {
        this(context, "player_visit_record.db", null, 10);
    }

    private PlayerVisitRecordDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                      int version) {
        // The version is fixed at 10 whatever is passed. Because onUpgrade is empty, raising it
        // would reopen an existing file without changing its tables.
        super(context, name, null, 10);
    }

    @Override public final void onCreate(SQLiteDatabase db) {
        // Every column except _id and playervisit is VARCHAR, so apptype and the ids are stored
        // and read back as strings.
        db.execSQL("create table player_visit_record(" + "_id integer primary key autoincrement"
                + ", packname VARCHAR"
                + ",appid VARCHAR"
                + ",apptitle VARCHAR"
                + ",appcode VARCHAR"
                + ",apptype VARCHAR"
                + ",md5v VARCHAR"
                + ",banben VARCHAR"
                + ",appico VARCHAR"
                + ",downurl VARCHAR"
                + ",playervisit LONG" + ")");
    }

    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
