/*
 * Converts dp to pixels and rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5 + 0.5 =
 * 17.
 */
package com.bratavik.android.ui.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
