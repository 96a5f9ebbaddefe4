/*
 * A horizontal row whose title text, with an optional left icon, takes the leftover width and
 * pushes the content-sized info text to the right end; the title is read from the title attribute
 * at inflation and can be replaced later.
 */
package com.bratavik.lottery.core.widgets.region;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.R;

/**
 * 信息栏：左侧为带图标的标题，右侧为信息
 */
public class InfoDisplayRegionView extends LinearLayout {

    private final TextView titleView;
    private final TextView infoView;

    public InfoDisplayRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.core_toolbar_button_padding));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        infoView = new TextView(context);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A missing title attribute gives null, which setTitle passes on; the TypedArray is
        // recycled right after the single read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.title});
        setTitle(a.getString(0));
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleIcon(Drawable icon) {
        // Intrinsic bounds draw the icon at its own size; null removes it.
        titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }
}
