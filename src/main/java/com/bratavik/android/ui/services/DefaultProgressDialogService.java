/*
 * Tracks the current activity through lifecycle callbacks registered at construction. For each
 * load handed to the operator, it shows a loading dialog on that activity, subscribes the child to
 * the load, and dismisses the dialog when the load ends or the child unsubscribes.
 */
package com.bratavik.android.ui.services;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.bratavik.android.ui.dialogs.LoadingDialogs;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Shows the loading dialog on the app's current activity (the last one created or resumed).
 */
public class DefaultProgressDialogService implements ProgressDialogService, Application.ActivityLifecycleCallbacks {

    /**
     * Null before any activity is created or after the tracked one is destroyed; loads then run
     * with no dialog.
     */
    private Activity currentActivity;

    public DefaultProgressDialogService(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public <T> Observable.Operator<T, Observable<T>> progressOperator() {
        return child -> new Subscriber<Observable<T>>(child) {
            @Override
            public void onNext(Observable<T> load) {
                final Dialog dialog = currentActivity != null ? LoadingDialogs.create(currentActivity) : null;
                // Both triggers, the load ending and the child unsubscribing, can run this, so it
                // checks first and skips a dialog that is already closed.
                Action0 dismiss = () -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                };
                // Also dismisses when the child unsubscribes before the load ends, so a cancelled
                // load leaves no dialog on screen.
                child.add(Subscriptions.create(dismiss));
                // unsafeSubscribe hands the child over unwrapped, so the load's end events reach
                // it directly, after the dismiss.
                load.doOnTerminate(dismiss).unsafeSubscribe(child);
            }

            @Override
            public void onCompleted() {
                // The outer stream ends right after handing over the load; the load ends the child.
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }
        };
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so destroying a background
        // activity keeps the foreground reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
