/*
 * ArrayList subclass used as the models' list type, with a null-safe emptiness check and a factory
 * that puts an array's elements into a new instance.
 */
package com.bratavik.android.core.classes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List type of the models; an ArrayList, so Gson reads JSON arrays into it.
 */
public class ListUtils<T> extends ArrayList<T> {

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(ListUtils<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> ListUtils<T> of(T[] items) {
        ListUtils<T> list = new ListUtils<>();
        list.addAll(Arrays.asList(items));
        return list;
    }

    public List<T> toList() {
        // Gives back this same list, not a copy, so changes made through the result change it.
        return this;
    }
}
