/*
 * Has only the constructor that takes attributes, as XML inflation uses; all pull-to-refresh
 * behaviour comes from PtrFrameLayout.
 */
package com.bratavik.android.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh frame that layouts name; its behaviour is all in {@link PtrFrameLayout}.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
