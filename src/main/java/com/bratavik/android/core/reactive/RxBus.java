/*
 * Process-wide event bus over one PublishSubject: post reaches only current subscribers, and
 * toObservable narrows the stream to events of one class.
 */
package com.bratavik.android.core.reactive;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * App-wide event bus.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final PublishSubject<Object> subject = PublishSubject.create();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
