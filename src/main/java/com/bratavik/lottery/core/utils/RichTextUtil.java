/*
 * Wraps the single-argument Html.fromHtml, deprecated on newer Android, with the warning
 * suppressed.
 */
package com.bratavik.lottery.core.utils;

import android.text.Html;

public class RichTextUtil {

    /**
     * HTML 文本转为带样式的文本，null 返回 null
     */
    @SuppressWarnings("deprecation")
    public static CharSequence fromHtml(String html) {
        return html == null ? null : Html.fromHtml(html);
    }
}
