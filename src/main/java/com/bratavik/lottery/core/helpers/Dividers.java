/*
 * Makes a plain View filled with the core_divider color; it has no size of its own and no layout
 * params set.
 */
package com.bratavik.lottery.core.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bratavik.lottery.core.R;

public class Dividers {

    /**
     * 分割线视图，大小由调用方的 LayoutParams 决定
     */
    public static View create(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.core_divider));
        return divider;
    }
}
