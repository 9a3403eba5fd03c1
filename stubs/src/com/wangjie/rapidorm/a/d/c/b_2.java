package com.wangjie.rapidorm.a.d.c;

import android.database.sqlite.SQLiteStatement;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: the compiled-statement delegate.
 */
public class b_2 {

    final SQLiteStatement statement;

    public b_2(SQLiteStatement statement) {
        this.statement = statement;
    }
}
