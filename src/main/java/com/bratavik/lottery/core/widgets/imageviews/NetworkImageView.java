/*
 * Hands its url and an optional placeholder drawable to an ImageLoader.Loader, which does the
 * loading.
 */
package com.bratavik.lottery.core.widgets.imageviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratavik.lottery.core.ImageLoader;

/**
 * Image view that shows the image of a url, with a default image until it has loaded.
 */
public class NetworkImageView extends ImageView {

    private int defaultImageResId;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setImageUrl(String url, ImageLoader.Loader imageLoader) {
        // The placeholder is resolved at each call, so setDefaultImageResId must come first to
        // take effect; id 0 passes null instead of a drawable.
        imageLoader.load(this, url,
                defaultImageResId == 0 ? null : ContextCompat.getDrawable(getContext(), defaultImageResId), null);
    }
}
