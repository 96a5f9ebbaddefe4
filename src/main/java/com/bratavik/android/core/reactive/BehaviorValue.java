/*
 * Observable built on a BehaviorSubject that always holds a value: subscribing is passed straight
 * to the subject, get reads the latest value and set pushes a new one to every subscriber.
 */
package com.bratavik.android.core.reactive;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A value that can be observed: a subscriber gets the current value first, then every later one.
 */
public class BehaviorValue<T> extends Observable<T> {

    private final BehaviorSubject<T> subject;

    private BehaviorValue(BehaviorSubject<T> subject) {
        super(subscriber -> subject.unsafeSubscribe(subscriber));
        this.subject = subject;
    }

    public static <T> BehaviorValue<T> create(T value) {
        return new BehaviorValue<>(BehaviorSubject.create(value));
    }

    public T get() {
        return subject.getValue();
    }

    public void set(T value) {
        subject.onNext(value);
    }

    /**
     * Only the values set from now on.
     */
    public Observable<T> changes() {
        // Skipping one drops the current value that the subject replays to each new subscriber.
        return subject.skip(1);
    }
}
