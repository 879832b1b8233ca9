package com.fentanex.fantasyanimals.wallpapers;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails decoded from the assets off the main thread and kept in memory.
 */
final class ImageCache {
    private static ImageCache instance;

    private final AssetManager assets;
    private final Resources resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    static synchronized ImageCache get(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after queueing the decode. The decoded image is set on
     * the request's view only if the view's tag still holds this path; the tag is then cleared.
     */
    BitmapDrawable loadThumbnail(final String assetPath, final ImageRequest request) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        decoder.execute(() -> {
            Bitmap bitmap = decodeAsset(assets, assetPath, request.width, request.height);
            if (bitmap == null) {
                return;
            }
            mainHandler.post(() -> {
                BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                cache.put(assetPath, drawable);
                if (assetPath.equals(request.view.getTag())) {
                    request.view.setImageDrawable(drawable);
                    request.view.setTag(null);
                }
            });
        });
        return null;
    }

    /**
     * Decodes an asset scaled down by powers of two until it fits maxWidth x maxHeight; null when
     * it can't be read.
     */
    static Bitmap decodeAsset(AssetManager assets, String assetPath, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = assets.open(assetPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > maxWidth
                    || options.outHeight / options.inSampleSize > maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = assets.open(assetPath)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
