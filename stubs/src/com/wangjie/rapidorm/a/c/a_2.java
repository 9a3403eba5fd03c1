package com.wangjie.rapidorm.a.c;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: BaseDaoImpl, the base of a table's DAO.
 */
public class a_2<T> {

    /**
     * The table's config, as registered with the database processor.
     */
    protected final com.wangjie.rapidorm.a.a.a_2<T> a;

    public a_2(Class<T> tableClass) {
        a = com.wangjie.rapidorm.a.b.a_2.a().a(tableClass);
    }

    /**
     * The open database, opened on first use.
     */
    protected final com.wangjie.rapidorm.a.d.a.b_2 a() {
        return com.wangjie.rapidorm.a.b.a_2.a().b();
    }
}
