/*
 * Callback that BaseDialogFragment.deliverResult calls on its target fragment with the dialog and
 * the picked result, just before the dialog is dismissed.
 */
package com.bratavik.android.ui.interfaces;

import android.support.v4.app.DialogFragment;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;

/**
 * Receives the button or choice picked in a dialog it is the target of.
 */
public interface DialogResultListener {

    void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogButtonType buttonType);
}
