/*
 * Binding helper that hands an image URL with its placeholder and error drawables to the loader
 * held by the shared ImageLoader.
 */
package com.bratavik.lottery.core.binding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bratavik.lottery.core.ImageLoader;

public class ImageBindingAdapters {

    /**
     * 绑定网络图片：加载中显示 placeholder，失败时显示 error
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        ImageLoader.getInstance().getImageLoader().load(view, url, placeholder, error);
    }
}
