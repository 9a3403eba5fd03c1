package com.wangjie.rapidorm.a.d.a;

import android.database.sqlite.SQLiteDatabase;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: the database delegate over android's SQLiteDatabase.
 */
public class a_2 extends b_2 {

    private final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void a() {
        database.close();
    }

    @Override
    public com.wangjie.rapidorm.a.d.c.b_2 a(String sql) {
        return new com.wangjie.rapidorm.a.d.c.b_2(database.compileStatement(sql));
    }
}
