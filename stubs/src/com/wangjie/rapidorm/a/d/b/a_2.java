package com.wangjie.rapidorm.a.d.b;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: the open-helper delegate that opens the database.
 */
public abstract class a_2 {

    /**
     * Opens the database for writing.
     */
    public abstract com.wangjie.rapidorm.a.d.a.b_2 a();
}
