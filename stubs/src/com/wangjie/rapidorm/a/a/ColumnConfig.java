package com.wangjie.rapidorm.a.a;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: ColumnConfig, one mapped column of a table.
 */
public final class ColumnConfig {

    private final String columnName;

    public ColumnConfig(String columnName) {
        this.columnName = columnName;
    }

    /**
     * The column's name.
     */
    public String c() {
        return columnName;
    }
}
