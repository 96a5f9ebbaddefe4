/*
 * Checked cast: isInstance is false for null, so null and a wrong type both give null without
 * throwing.
 */
package com.bratavik.android.core.utils;

public final class TypeUtil {

    private TypeUtil() {
    }

    /**
     * The object as a T, or null when it is null or not a T.
     */
    public static <T> T getInstance(Class<T> type, Object object) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
