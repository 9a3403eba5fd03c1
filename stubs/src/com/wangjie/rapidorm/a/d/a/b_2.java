package com.wangjie.rapidorm.a.d.a;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: the database delegate that the connection hands out.
 */
public abstract class b_2 {

    /**
     * Closes the database.
     */
    public abstract void a();

    /**
     * Compiles the SQL into a statement.
     */
    public abstract com.wangjie.rapidorm.a.d.c.b_2 a(String sql);
}
