/*
 * Holder of one value, exposed to bindings through getValue.
 */
package com.bratavik.android.ui.binding.observable;

/**
 * A value read by a binding; it is not watched for changes.
 */
public class ValueHolder<T> {

    private T value;

    public T getValue() {
        return value;
    }
}
