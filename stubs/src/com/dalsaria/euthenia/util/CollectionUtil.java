package com.dalsaria.euthenia.util;

import java.util.List;

/** Stand-in for the euthenia ad SDK's CollectionUtil: list helpers. */
public class CollectionUtil {

    public interface Formatter<T> {
        String format(T item);
    }

    public interface Matcher<K, T> {
        boolean matches(K key, T item);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> String join(String separator, List<T> list, Formatter<T> formatter) {
        StringBuilder joined = new StringBuilder();
        for (T item : list) {
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(formatter.format(item));
        }
        return joined.toString();
    }

    /** Moves the first item that matches the key to the front of the list. */
    public static <K, T> void moveToFront(K key, List<T> list, Matcher<K, T> matcher) {
        for (int i = 0; i < list.size(); i++) {
            if (matcher.matches(key, list.get(i))) {
                list.add(0, list.remove(i));
                return;
            }
        }
    }
}
