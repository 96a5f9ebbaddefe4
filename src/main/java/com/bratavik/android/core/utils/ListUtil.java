/*
 * Null-safe emptiness check for any java.util.List, where ListUtils.isEmpty accepts only
 * ListUtils.
 */
package com.bratavik.android.core.utils;

import java.util.List;

public final class ListUtil {

    private ListUtil() {
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
