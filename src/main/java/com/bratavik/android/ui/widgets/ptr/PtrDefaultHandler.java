/*
 * Static helper that a RefreshHandler can use for its checkCanRefresh test.
 */
package com.bratavik.android.ui.widgets.ptr;

import android.view.View;

public final class PtrDefaultHandler {

    private PtrDefaultHandler() {
    }

    /**
     * True when the content is scrolled to its top, so a pull down means refresh.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is true while the content can still scroll up, so a pull
        // refreshes only at the top.
        return !content.canScrollVertically(-1);
    }
}
