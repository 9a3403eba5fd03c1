/*
 * SQLiteOpenHelper for a named database at schema version 1. When Android creates or upgrades the
 * database, it wraps the SQLiteDatabase in a session object, keeps it in a field and passes it on.
 */
package com.wellavex.provider.dal.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper {

    private com.wangjie.rapidorm.a.d.a.b_2 session;

    public DbHelper(Context context, String name) {
        this(context, name, 1);
    }

    private DbHelper(Context context, String name, int version) {
        this(context, name, null, 1);
    }

    private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory parameter is not forwarded; null is always passed, so SQLite uses its
        // default cursor factory.
        super(context, name, null, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        session = new com.wangjie.rapidorm.a.d.a.a_2(database);

        com.wangjie.rapidorm.a.b.a_2.a().a(session);

        com.wangjie.rapidorm.a.b.a_2.a().a(session, true);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        session = new com.wangjie.rapidorm.a.d.a.a_2(database);

        com.wangjie.rapidorm.a.b.a_2.a().a(session);

        // Upgrade ends by running the onCreate path, which builds another session for the same
        // database and repeats the registration calls.
        onCreate(database);
    }
}
