package com.wangjie.rapidorm.util;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: SqlUtil, the quoting of table and column names.
 */
public final class SqlUtil {

    private SqlUtil() {
    }

    public static StringBuilder formatName(StringBuilder builder, String name) {
        return builder.append('`').append(name).append('`');
    }
}
