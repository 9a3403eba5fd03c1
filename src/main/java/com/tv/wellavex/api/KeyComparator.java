/*
 * Orders String keys by String.compareTo, so buildQuery can sort parameters alphabetically.
 */
package com.tv.wellavex.api;

import java.util.Comparator;

final class KeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((String)first).compareTo((String)second);
    }
}
