/*
 * Holds the single a_2 instance, created when this class is first loaded.
 */
package com.wangjie.rapidorm.a.b;

/**
 * 单例持有类
 */
final class b_2 {
    static a_2 a = new a_2((byte) 0);
}
