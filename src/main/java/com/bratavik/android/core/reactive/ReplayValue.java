/*
 * Observable holder built on a BehaviorSubject created with no initial value; set emits to
 * subscribers, get reads the last value set, and replayLast exposes the subject without letting
 * callers push values.
 */
package com.bratavik.android.core.reactive;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Holds the last value set, null until the first set.
 */
public class ReplayValue<T> {

    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public static <T> ReplayValue<T> create() {
        return new ReplayValue<>();
    }

    public T get() {
        return subject.getValue();
    }

    public void set(T value) {
        subject.onNext(value);
    }

    /**
     * The current value if one was set, then every later one.
     */
    public Observable<T> replayLast() {
        return subject.asObservable();
    }
}
