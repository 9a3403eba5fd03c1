/*
 * Helper whose onCreate defines a player_visit table with a package name, a visit count, a type
 * and an install flag. It can only be built by subclasses, through the protected constructor.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * player表
 */

public class PlayerVisitDbHelper extends SQLiteOpenHelper {

    private static volatile SQLiteDatabase sharedDatabase = null;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This table's count column is named palyervisit, while player_visit_record uses
        // playervisit.
        db.execSQL("create table player_visit(" +
                "_id integer primary key autoincrement" +
                ", packname VARCHAR" +
                ",palyervisit LONG" +
                ",type INTEGER" +
                ",isInstall BOOLEAN" +
                ")");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    protected PlayerVisitDbHelper(){
        // A null name makes SQLiteOpenHelper use an in-memory database. This OpenParams overload
        // needs API level 28.
        super((Context) null, (String) null, 1, new SQLiteDatabase.OpenParams.Builder().build());

    }
}
