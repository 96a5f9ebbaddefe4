/*
 * One shared Loader fetches images on two background threads, keeps the last 32 in memory and sets
 * them on the main thread. Each view is tagged with the url it last asked for, and a result for
 * any other url is dropped, so reused list rows never show a stale image.
 */
package com.bratavik.lottery.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by url into image views. The view shows its placeholder until the image arrives,
 * and keeps it when the image cannot be fetched.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    private final Loader imageLoader = new Loader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public Loader getImageLoader() {
        return imageLoader;
    }

    public static class Loader {

        /**
         * sizeOf is not overridden, so the limit counts bitmaps, not bytes: at most 32 are kept,
         * and the least recently used goes first.
         */
        private final LruCache<String, Bitmap> cache = new LruCache<>(32);

        /**
         * Two threads fetch at once; further requests wait in the queue.
         */
        private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        });

        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Shows placeholder at once, then the image of url; error (when not null) replaces the
         * placeholder if the image cannot be fetched. A later call on the same view wins.
         */
        public void load(ImageView view, String url, Drawable placeholder, Drawable error) {
            // Set before anything else, even for a null url, so any older pending load for this
            // view is discarded.
            view.setTag(R.id.core_image_url, url);
            Bitmap cached = url == null ? null : cache.get(url);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            view.setImageDrawable(placeholder);
            // With a null or empty url the placeholder stays and nothing is fetched.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            executor.execute(() -> {
                Bitmap bitmap = fetch(url);
                // Goes back to the main thread, since the views and the cache are touched only
                // there.
                handler.post(() -> {
                    // Example: a row asks for A, then is reused for B; when A arrives the tag is
                    // B, so A is dropped and not cached.
                    if (!url.equals(view.getTag(R.id.core_image_url))) {
                        return;
                    }
                    if (bitmap != null) {
                        cache.put(url, bitmap);
                        view.setImageBitmap(bitmap);
                    } else if (error != null) {
                        view.setImageDrawable(error);
                    }
                });
            });
        }

        private static Bitmap fetch(String url) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                // Any IO failure gives null, as does data that decodeStream cannot decode; both
                // lead to the error drawable.
                return null;
            }
        }
    }
}
