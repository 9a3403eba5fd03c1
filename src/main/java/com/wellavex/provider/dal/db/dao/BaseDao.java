/*
 * Generic data-access base that passes the entity class to its superclass and, while being
 * constructed, assembles a SELECT COUNT statement whose WHERE clause holds one condition per
 * column of the entity's table.
 */
package com.wellavex.provider.dal.db.dao;

import com.wangjie.rapidorm.a.a.ColumnConfig;
import com.wangjie.rapidorm.a.d.c.b_2;
import com.wangjie.rapidorm.util.SqlUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseDao<T> extends com.wangjie.rapidorm.a.c.a_2<T> {

    private static final String TAG = BaseDao.class.getSimpleName();

    public BaseDao(Class<T> clazz) {
        super(clazz);
        buildCountQuery();
        buildCountQuery();
    }

    /**
     * Builds a SELECT COUNT query over the table with a condition on every column.
     */
    private b_2 buildCountQuery() {
        try {
            List<ColumnConfig> columns = a.b();

            List<com.wangjie.rapidorm.a.e.a.a_2> conditions = new ArrayList<>();

            // With a null or empty column list nothing is built, and the method falls through to
            // return null.
            if (columns != null) {
                int size = columns.size();
                if (size > 0) {
                    StringBuilder builder = new StringBuilder("SELECT COUNT(");
                    // The COUNT target is the first column, which is why the size check above must
                    // pass first.
                    SqlUtil.formatName(builder, columns.get(0).c());
                    builder.append(") FROM ");
                    SqlUtil.formatName(builder, a.a());
                    builder.append(" WHERE ");
                    for (int i = 0; i < size; i++) {
                        ColumnConfig column = columns.get(i);
                        // Each condition pairs a column with a null value; all of them are
                        // combined into one clause appended after WHERE.
                        conditions.add(com.wangjie.rapidorm.a.e.a.a_2.a(column.c(), null));
                    }

                    builder.append(com.wangjie.rapidorm.a.e.a.a_2.a(conditions).a());

                    String sql = builder.toString();

                    return a().a(sql);
                }
            }
        } catch (Exception e) {
            // Any failure while building is logged rather than thrown, and the method then returns
            // null.
            com.dalsaria.xlog.XLog.e(TAG, e);
        }

        return null;
    }
}
