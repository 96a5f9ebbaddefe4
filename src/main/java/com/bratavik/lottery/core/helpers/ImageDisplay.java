/*
 * Loads a network image into an ImageView through the shared ImageLoader, turning a placeholder
 * resource id into a drawable with the view's own context first.
 */
package com.bratavik.lottery.core.helpers;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bratavik.lottery.core.ImageLoader;

public class ImageDisplay {

    /**
     * 显示网络图片，加载前和加载失败时显示占位图
     */
    public static void display(ImageView view, String url, int placeholderRes) {
        ImageLoader.getInstance().getImageLoader()
                .load(view, url, ContextCompat.getDrawable(view.getContext(), placeholderRes), null);
    }
}
