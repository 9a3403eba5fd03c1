/*
 * Abstract helper whose constructor registers it with the a_2 singleton together with a new empty
 * mapper map. a(String) switches the current name and, only on a change, passes the processor from
 * b(String) to the singleton.
 */
package com.wangjie.rapidorm.a.b;

import android.support.annotation.NonNull;

import java.util.HashMap;

public abstract class c<T extends com.wangjie.rapidorm.a.d.b.a_2> {

    static {
        c.class.getSimpleName();
    }

    /**
     * 当前选用的名字
     */
    private String a;

    public c() {
        HashMap<Class, com.wangjie.rapidorm.a.a.a_2> tableMappers = new HashMap<>();
        b_2.a.a(this, tableMappers);
    }

    public boolean a(@NonNull String str) {
        // On the first call the field is null, so equals is false and a processor is always built;
        // repeating the same name afterwards returns false and builds nothing.
        if (str.equals(this.a)) {
            return false;
        } else {
            this.a = str;
            b_2.a.a(b(str));
            return true;
        }
    }

    protected abstract T b(@NonNull String str);

    public abstract boolean b();
}
