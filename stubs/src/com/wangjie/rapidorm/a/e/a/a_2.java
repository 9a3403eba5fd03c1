package com.wangjie.rapidorm.a.e.a;

import com.wangjie.rapidorm.util.SqlUtil;

import java.util.List;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: Where, a WHERE condition whose value is bound as a parameter.
 */
public class a_2 {

    private final String sql;

    private a_2(String sql) {
        this.sql = sql;
    }

    /**
     * column = ?, or column IS NULL for a null value.
     */
    public static a_2 a(String column, Object value) {
        return new a_2(SqlUtil.formatName(new StringBuilder(), column).append(value == null ? " IS NULL" : " = ?").toString());
    }

    /**
     * All the conditions joined with AND.
     */
    public static a_2 a(List<a_2> conditions) {
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < conditions.size(); i++) {
            builder.append(i == 0 ? "" : " AND ").append(conditions.get(i).a());
        }
        return new a_2(builder.append(')').toString());
    }

    public String a() {
        return sql;
    }
}
