package com.wangjie.rapidorm.a.e.b;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: a statement builder of a table's config.
 */
public class a_2<T> {

    final com.wangjie.rapidorm.a.a.a_2<T> tableConfig;

    public a_2(com.wangjie.rapidorm.a.a.a_2<T> tableConfig) {
        this.tableConfig = tableConfig;
    }
}
