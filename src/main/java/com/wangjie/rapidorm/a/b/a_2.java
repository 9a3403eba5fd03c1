/*
 * Process-wide singleton, reached through a() and held by b_2. A c subclass constructor
 * initializes it once with a helper and a table-mapper map. Every accessor except the processor
 * and connection setters throws until that has happened. b() creates the connection lazily from
 * the current processor, and a(processor) drops the current connection so the next b() rebuilds
 * it.
 */
package com.wangjie.rapidorm.a.b;

import android.support.annotation.NonNull;

import com.wangjie.rapidorm.exception.RapidORMRuntimeException;

import java.util.Map;

public class a_2 {

    /**
     * 判断是否已经初始化
     */
    private boolean b = false;

    /**
     * Package-private so that b_2 can create the only instance; the byte parameter only tells it
     * apart from the private no-arg constructor.
     */
    a_2(byte ignored) {
        this();
    }

    /**
     * 保证单例模式，禁止从此类外面创建实例
     */
    private a_2(){}

    public static a_2 a() {
        return b_2.a;
    }

    /**
     * Throws when the singleton is uninitialized or when any registered table class maps to null.
     */
    public final void a(com.wangjie.rapidorm.a.d.a.b_2 connection, boolean isUpgrade) {
        this.c();
        for (Class tableClass : this.a.keySet()) {
            this.c();
            if (this.a.get(tableClass) == null) {
                throw new RapidORMRuntimeException("tableConfigMapper not initialized, had you invoke super() method in the sub class of RapidORMConnection ?");
            }
        }
    }

    private c c;

    private Map<Class, com.wangjie.rapidorm.a.a.a_2> a;

    /**
     * 初始化，只在第一次调用时生效
     */
    public final void a(c helper, @NonNull Map<Class, com.wangjie.rapidorm.a.a.a_2> tableMappers) {
        // Later calls are ignored, so the helper and map from the first c instance are kept for
        // good.
        if (!this.b) {
            this.b = true;
            this.c = helper;
            this.a = tableMappers;
        }
    }

    private com.wangjie.rapidorm.a.d.a.b_2 e;

    private com.wangjie.rapidorm.a.d.b.a_2 d;

    /**
     * Replacing the processor calls a() on the current connection and clears it, so the next b()
     * builds a connection from the new processor.
     */
    public final void a(com.wangjie.rapidorm.a.d.b.a_2 processor) {
        this.d = processor;
        if (this.e != null) {
            this.e.a();
        }
        this.e = null;
    }

    public final void a(com.wangjie.rapidorm.a.d.a.b_2 connection) {
        this.e = connection;
    }

    /**
     * 延迟创建连接
     */
    public final com.wangjie.rapidorm.a.d.a.b_2 b() {
        c();
        if (this.e == null) {
            // The second null check inside the lock means that when several threads get past the
            // first check, only one of them creates the connection.
            synchronized (this) {
                if (this.e == null) {
                    // When no processor has been set, the helper's b() is called before this.d.a()
                    // is used.
                    if (d == null) {
                        this.c.b();
                    }
                    this.e = (com.wangjie.rapidorm.a.d.a.b_2) this.d.a();
                }
            }
        }
        return this.e;
    }

    public final <T> com.wangjie.rapidorm.a.a.a_2<T> a(Class<T> tableClass) {
        this.c();
        // Returns null for a class with no mapper in the registered map.
        return this.a.get(tableClass);
    }

    private void c() {
        if (!this.b) {
            throw new RapidORMRuntimeException("DatabaseProcessor is not initialized, had you invoke super() method in the sub class of RapidORMConnection ?");
        }
    }
}
