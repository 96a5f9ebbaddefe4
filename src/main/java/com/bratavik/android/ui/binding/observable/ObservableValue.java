/*
 * Data binding Observable that holds one value and keeps its own list of change callbacks; set
 * notifies all of them, and bind feeds each item of an Rx stream into set.
 */
package com.bratavik.android.ui.binding.observable;

import android.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * A value that data binding watches: every change notifies property 0 (BR._all).
 */
public class ObservableValue<T> implements Observable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        // Compared by reference, so an equal but distinct object still notifies, while setting the
        // same instance again does not.
        if (this.value != value) {
            this.value = value;
            // Iterates over a copy, so a callback may add or remove callbacks while it is being
            // notified.
            for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    /**
     * Takes each value the source emits.
     */
    public Subscription bind(rx.Observable<T> source) {
        return source.subscribe(this::set);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
