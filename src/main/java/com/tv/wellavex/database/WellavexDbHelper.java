/*
 * Sets up wellavex.db through ORMLite so that the AnthologyRecord table exists. onCreate creates
 * that table from the class's mapping. onUpgrade drops the table, losing its rows, and then
 * creates it again.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tv.wellavex.bean.AnthologyRecord;

import java.sql.SQLException;

/**
 * ORMLite helper for wellavex.db, which holds the AnthologyRecord table.
 */
public final class WellavexDbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Name and version are fixed, so callers only supply a context.
     */
    public WellavexDbHelper(Context context) {
        this(context, "wellavex.db", null, 1);
    }

    private WellavexDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        // The version passed up is always 1, so onUpgrade runs only once this literal exceeds the
        // version stored in the file.
        super(context, name, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Failures are only printed, so a missing table shows up later, when the table is
            // queried.
            TableUtils.createTable(connectionSource, AnthologyRecord.class);
        } catch (final SQLException sqlException) {
            sqlException.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion,
                                int newDrmHelper) {
        try {
            // The true argument ignores errors, so the drop does not fail when the table is
            // absent.
            TableUtils.dropTable(connectionSource, AnthologyRecord.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (final SQLException sqlException) {
            sqlException.printStackTrace();
        }
    }

}
