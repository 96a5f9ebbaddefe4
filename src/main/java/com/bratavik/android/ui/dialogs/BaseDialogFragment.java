/*
 * Base for dialogs that report a result: a subclass builds a DialogButtonType and calls
 * deliverResult, which passes it to the target fragment if that fragment is a DialogResultListener
 * and then closes the dialog.
 */
package com.bratavik.android.ui.dialogs;

import android.support.v4.app.DialogFragment;

import com.bratavik.android.ui.interfaces.DialogResultListener;

/**
 * Dialog that hands its result to its target fragment and then closes.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * What was picked in a dialog.
     */
    public interface DialogButtonType {
    }

    /**
     * The id of the button that was clicked.
     */
    public static class ConfirmDialogResult implements DialogButtonType {

        private final int result;

        public ConfirmDialogResult(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }
    }

    protected void deliverResult(DialogButtonType result) {
        if (getTargetFragment() instanceof DialogResultListener) {
            ((DialogResultListener) getTargetFragment()).onDialogResult(this, result);
        }
        // Dismisses even when no listener received the result; allowing state loss avoids an
        // exception when the activity state has already been saved.
        dismissAllowingStateLoss();
    }
}
