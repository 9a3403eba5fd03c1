/*
 * Saves timestamps as text rows in videoupdate and reads back the last one, using the shared
 * connection from UpdateTimeDbHelper.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 视频更新时间
 */

public final class VideoUpdateDao {


    private SQLiteDatabase database;

    public VideoUpdateDao(Context context) {
        database = UpdateTimeDbHelper.getDatabase(context);
    }

    /**
     * Each save appends a new row, and old rows are kept.
     */
    public final void saveUpdateTime(String uptime) {
        ContentValues values = new ContentValues();
        values.put("uptime", uptime);
        database.insert("videoupdate", null, values);
    }

    /**
     * Walks every row and keeps the last uptime read. Returns an empty string when the table is
     * empty.
     */
    public final String getUpdateTime() {
        String uptime = "";
        Cursor cursor = database.rawQuery("SELECT * FROM videoupdate", null);
        while (cursor.moveToNext()) {
            uptime = cursor.getString(cursor.getColumnIndex("uptime"));
        }

        cursor.close();
        return uptime;
    }

}
