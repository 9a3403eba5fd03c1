package com.dalsaria.euthenia.util;

/** Stand-in for the euthenia ad SDK's ObjectUtil: null-safe equality. */
public class ObjectUtil {

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
