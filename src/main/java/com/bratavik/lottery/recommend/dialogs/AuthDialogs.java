/*
 * Builds a two-button message dialog and adds it to the fragment's manager under the caller's tag.
 * The fragment is set as the target so that button taps reach it, and the two extreme integer ids
 * let it tell close from auth.
 */
package com.bratavik.lottery.recommend.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.bratavik.android.ui.dialogs.MessageDialogFragment;
import com.bratavik.lottery.recommend.R;

/**
 * The prompt that asks a user who is not an expert to get authenticated. Its close button answers
 * Integer.MIN_VALUE and its auth button Integer.MAX_VALUE to the fragment's onDialogResult.
 */
public final class AuthDialogs {

    private AuthDialogs() {
    }

    public static void show(Fragment fragment, String message, String closeText, String authText, String tag) {
        DialogFragment dialog = MessageDialogFragment.DialogBuilder.newBuilder()
                .setMessage(message)
                .addButton(Integer.MIN_VALUE, closeText, false, R.color.core_text_secondary)
                .addButton(Integer.MAX_VALUE, authText, false, R.color.core_text_blue)
                .build();
        // The target is set before the dialog is added so the dialog can report its result back to
        // the fragment.
        dialog.setTargetFragment(fragment, 0);
        // A detached fragment has no manager, and then nothing is shown. commitAllowingStateLoss
        // lets the add go through even after the state has been saved.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    public static void showAuthDialog(Fragment fragment, String message, String closeText, String authText, String tag) {
        // Passes the same arguments to show unchanged.
        show(fragment, message, closeText, authText, tag);
    }
}
