/*
 * Shows a ProgressDialog on the given activity, with no title and a fixed loading text, and
 * returns it.
 */
package com.bratavik.android.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public final class LoadingDialogs {

    private LoadingDialogs() {
    }

    /**
     * Shows a loading dialog on the activity and returns it.
     */
    public static Dialog create(Activity activity) {
        return ProgressDialog.show(activity, null, "加载中…");
    }
}
