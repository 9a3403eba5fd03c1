/*
 * Abstract per-table base class. Its a() and b() always return null. Its c(), d() and e() each
 * build one helper from the e.b package on the first call, passing this, and return that same
 * cached instance on later calls.
 */
package com.wangjie.rapidorm.a.a;

import com.wangjie.rapidorm.a.e.b.c;
import com.wangjie.rapidorm.a.e.b.f;

import java.util.List;

public abstract class a_2<T> {

    public a_2() {
    }

    public final String a() {
        return null;
    }

    public final List<ColumnConfig> b() {
        return null;
    }


    private c<T> a;

    public final c<T> c() {
        if (a == null) {
            a = new c<>(this);
        }
        return a;
    }

    private f<T> b;

    public final f<T> d() {
        if (b == null) {
            b = new f<>(this);
        }
        return b;
    }


    private com.wangjie.rapidorm.a.e.b.a_2<T> c;

    public final com.wangjie.rapidorm.a.e.b.a_2<T> e() {
        if (c == null) {
            c = new com.wangjie.rapidorm.a.e.b.a_2<>(this);
        }
        return c;
    }

}
