/*
 * Observer that splits a load's events onto two PublishSubjects, passing values through unchanged
 * and turning each error into its message.
 */
package com.bratavik.android.core.subjects;

import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

/**
 * Receives load after load: values go to {@link #values()}, failures to {@link #errorMessages()}.
 * Neither stream ends when a load ends, so one subject serves every reload.
 */
public class DataSubject<T> implements Observer<T> {

    private final PublishSubject<T> values = PublishSubject.create();

    private final PublishSubject<String> errorMessages = PublishSubject.create();

    public static <T> DataSubject<T> create() {
        return new DataSubject<>();
    }

    public Observable<T> values() {
        return values.asObservable();
    }

    public Observable<String> errorMessages() {
        return errorMessages.asObservable();
    }

    @Override
    public void onNext(T t) {
        values.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // The error becomes an ordinary item, not an error event, so subscribers to errorMessages
        // stay subscribed for the next load; the message can be null.
        errorMessages.onNext(e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
