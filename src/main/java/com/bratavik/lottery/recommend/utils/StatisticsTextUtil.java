/*
 * Formats an expert statistic into a two-part TextView text: a red figure followed by its plain
 * label.
 */
package com.bratavik.lottery.recommend.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;

/**
 * Text of the expert statistics.
 */
public final class StatisticsTextUtil {

    private StatisticsTextUtil() {
    }

    /**
     * Shows a figure in red with its name under it, or after it when singleLine.
     */
    public static void setStatisticsText(Activity activity, TextView textView, String name, String data, boolean singleLine) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(data);
        // The span is set before the label is appended and is exclusive at both ends, so only the
        // figure is red; for data "80%" and name "Win" it covers 0 to 3 of "80%\nWin".
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.recommend_text_red)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(singleLine ? " " : "\n").append(name);
        textView.setText(text);
    }
}
