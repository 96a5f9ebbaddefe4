/*
 * Immutable pair of a key of any type and its display text; Serializable so it can go into a
 * dialog's argument Bundle, which also needs the key itself to be serializable.
 */
package com.bratavik.android.core.classes;

import java.io.Serializable;

/**
 * A menu or filter entry: the key it stands for and the text shown for it.
 */
public class KeyValueInfo implements Serializable {

    private final Object key;

    private final String value;

    public KeyValueInfo(Object key, String value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
