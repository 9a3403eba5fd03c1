/*
 * Process-wide manager that tracks the open database by name; opening a new name records it and
 * passes on a helper wrapping a DbHelper built from the application context. The shared instance
 * lives in InstanceHolder and is created when that class is first initialized.
 */
package com.wellavex.provider.dal.db.database;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.application.AppComponent;

public final class DatabaseManager extends com.wangjie.rapidorm.a.b.c {

    /**
     * 数据库名
     */
    private String dbName;

    /**
     * Package-private entry so InstanceHolder can create the instance while the no-argument
     * constructor stays private.
     */
    DatabaseManager(byte unused) {
        this();
    }

    private DatabaseManager() {
        super();
    }

    /**
     * 获取单例
     *
     * @return DatabaseManager
     */
    public static synchronized DatabaseManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 打开指定数据库，已打开同名数据库时返回 false
     *
     * @param name 数据库名称
     */
    @Override
    public final boolean a(@NonNull String name) {
        // A repeat call with the current name does nothing and returns false; a different name
        // replaces dbName before the helper calls below.
        if (name.equals(dbName)) return false;

        dbName = name;

        com.wangjie.rapidorm.a.b.a_2.a().a(createDbHelper(name));
        com.wangjie.rapidorm.a.b.a_2.a().b();

        return true;
    }

    /**
     * 以当前数据库名再次调用 a(String)
     *
     * @return boolean
     */
    @Override
    public final boolean b() {
        a(dbName);
        return true;
    }

    @Override
    protected final com.wangjie.rapidorm.a.d.b.a_2 b(@NonNull String s) {
        return createDbHelper(s);
    }

    /**
     * Each call builds a fresh DbHelper for the given name, using the context from AppComponent.
     */
    private static com.wangjie.rapidorm.a.d.b.b_2 createDbHelper(@NonNull String s) {
        return new com.wangjie.rapidorm.a.d.b.b_2(new DbHelper(AppComponent.getInstance().getContext(), s));
    }
}
