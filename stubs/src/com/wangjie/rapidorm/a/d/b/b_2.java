package com.wangjie.rapidorm.a.d.b;

import android.database.sqlite.SQLiteOpenHelper;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: the open-helper delegate over android's SQLiteOpenHelper.
 */
public class b_2 extends a_2 {

    private final SQLiteOpenHelper helper;

    public b_2(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public com.wangjie.rapidorm.a.d.a.b_2 a() {
        return new com.wangjie.rapidorm.a.d.a.a_2(helper.getWritableDatabase());
    }
}
