package com.bratavik.android.ui.services;

import rx.Observable;

/**
 * Shows a progress dialog while a load runs.
 */
public interface ProgressDialogService {

    /**
     * Lifted onto a nested load ({@code load.nest().lift(progressOperator())}): runs the load with a
     * progress dialog showing until it ends.
     */
    <T> Observable.Operator<T, Observable<T>> progressOperator();
}
