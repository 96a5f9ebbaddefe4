/*
 * Dialog result that carries the tapped KeyValueInfo, so a listener can read both its key and its
 * text.
 */
package com.bratavik.android.ui.dialogs.filter;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;

/**
 * The option picked in a sort filter dialog.
 */
public class SortFilterResult implements BaseDialogFragment.DialogButtonType {

    private final KeyValueInfo selected;

    public SortFilterResult(KeyValueInfo selected) {
        this.selected = selected;
    }

    public KeyValueInfo getSelected() {
        return selected;
    }
}
