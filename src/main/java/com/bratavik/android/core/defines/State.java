/*
 * Load states of a page, plus Reference, which keeps a ReplayValue of State updated from any
 * Observable it is lifted onto. Subscribing to the lifted load sets LOADING, completion sets READY
 * and an error sets FAILED. replayLast lets a view read the latest state and follow every later
 * one.
 */
package com.bratavik.android.core.defines;

import com.bratavik.android.core.reactive.ReplayValue;

import rx.Observable;
import rx.Subscriber;

/**
 * Load state of a page.
 */
public enum State {
    LOADING,
    READY,
    FAILED;

    /**
     * Holds the state of the loads lifted through {@link #operator()}.
     */
    public static class Reference {

        private final ReplayValue<State> state = ReplayValue.create();

        public static Reference create() {
            return new Reference();
        }

        /**
         * LOADING when the load is subscribed, READY when it completes, FAILED when it fails.
         */
        public <T> Observable.Operator<T, T> operator() {
            return child -> {
                // Runs when the operator is applied, which is at subscription time, so LOADING is
                // set before any item arrives.
                state.set(LOADING);
                return new Subscriber<T>(child) {
                    @Override
                    public void onNext(T t) {
                        child.onNext(t);
                    }

                    @Override
                    public void onCompleted() {
                        // The state changes before the child hears of the end, so a child that
                        // reads the state in onCompleted already sees READY.
                        state.set(READY);
                        child.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        state.set(FAILED);
                        child.onError(e);
                    }
                };
            };
        }

        /**
         * The current state (if any), then every later one.
         */
        public Observable<State> replayLast() {
            return state.replayLast();
        }
    }
}
