/*
 * RxJava error callback that shows a short toast, made either with fixed text or to use the
 * Throwable's own message.
 */
package com.bratavik.android.ui.actions;

import android.content.Context;
import android.widget.Toast;

import rx.functions.Action1;

/**
 * Error handler that shows a toast: the given message, or the error's own message when none is
 * given.
 */
public class ToastErrorAction implements Action1<Throwable> {

    private final Context context;

    private final String message;

    private ToastErrorAction(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public static ToastErrorAction create(Context context, String message) {
        return new ToastErrorAction(context, message);
    }

    public static ToastErrorAction create(Context context) {
        return new ToastErrorAction(context, null);
    }

    @Override
    public void call(Throwable throwable) {
        // A fixed message wins whenever one was given; otherwise the toast shows getMessage, which
        // can be null for an exception made without a message.
        Toast.makeText(context, message != null ? message : throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
