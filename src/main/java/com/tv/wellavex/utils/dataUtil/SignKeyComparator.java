/*
 * Orders String keys in natural ascending order for buildSignedParams' TreeMap.
 */
package com.tv.wellavex.utils.dataUtil;

import java.util.Comparator;

final class SignKeyComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((String) o).compareTo((String) o2);
    }
}
