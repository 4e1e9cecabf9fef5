/*
 * Loads pictures into image views. load first tries CACHE, then shows the placeholder and hands
 * the work to EXECUTOR. decode gets the bytes from read, picks a scale with sampleSize, and falls
 * back to a video frame when the bytes are not an image. The result is posted back to the main
 * looper, where it is drawn by show only if PENDING still holds the same key for the view. PENDING
 * and CACHE are static, so every view and worker thread shares them.
 */
package com.dorratec.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into ImageViews off the main thread. A source is a Uri or a String holding an
 * http(s) URL, a content:/file: Uri or a file path. When a view is given a new source before the
 * old one arrived, the old result is dropped. Decoded pictures are kept in a small memory cache.
 */
public class Images {

    public enum ScaleType {FIT_CENTER, CENTER_CROP}

    public enum CacheStrategy {NONE}

    public static class ImageOptions {
        public ScaleType scaleType;
        /** Rounds the corners by this many pixels. */
        public int cornerRadius;
        /** Set for videos: the frame at this time (microseconds) is shown. */
        public Long frameTime;
        /** Neither read from nor written to the memory cache. */
        public boolean skipMemoryCache;
        /** NONE keeps the result out of the memory cache. */
        public CacheStrategy cacheStrategy;
        /** Shown until the picture arrives, and kept when it fails. */
        @DrawableRes
        public int placeholder;
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Maps each view to the key of its latest request. The weak keys let a view that is no longer
     * referenced be collected along with its entry.
     */
    private static final Map<ImageView, String> PENDING = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * The budget is one eighth of the maximum heap, counted in KiB; for example, a 256 MiB heap
     * gives 262144 / 8 = 32768 KiB.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Sizes are also in KiB so they match the budget; a bitmap under 1 KiB counts
                    // as 0.
                    return value.getByteCount() / 1024;
                }
            };

    public static void load(ImageView view, Object source) {
        load(view, source, new ImageOptions());
    }

    public static void load(ImageView view, Object source, @DrawableRes int placeholder) {
        ImageOptions options = new ImageOptions();
        options.placeholder = placeholder;
        load(view, source, options);
    }

    public static void loadWithPlaceholder(ImageView view, Object source, @DrawableRes int placeholder) {
        load(view, source, placeholder);
    }

    public static void loadUri(ImageView view, Uri uri, ImageOptions options) {
        load(view, uri, options);
    }

    public static void loadRounded(ImageView view, Object source, int cornerRadius) {
        ImageOptions options = new ImageOptions();
        options.cornerRadius = cornerRadius;
        load(view, source, options);
    }

    public static void loadVideoFrame(ImageView view, Object source, long timeUs) {
        ImageOptions options = new ImageOptions();
        options.frameTime = timeUs;
        load(view, source, options);
    }

    public static void loadResource(ImageView view, @DrawableRes int resId) {
        // Dropping the pending key makes a load still running for this view discard its result, so
        // it cannot replace this resource later.
        PENDING.remove(view);
        view.setImageResource(resId);
    }

    /**
     * Call from the main thread.
     */
    public static void load(ImageView view, Object source, ImageOptions options) {
        // A null scale type leaves the view's current scale type unchanged.
        if (options.scaleType != null) {
            view.setScaleType(options.scaleType == ScaleType.FIT_CENTER
                    ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
        // The key joins the source's text, the frame time (the text "null" when unset) and the
        // radius. The same source at another frame or radius is cached separately, while the
        // placeholder and the cache flags do not change the key.
        String key = source + "|" + options.frameTime + "|" + options.cornerRadius;
        // The key is recorded before the cache lookup, so any older request for this view already
        // sees a different key and is discarded.
        PENDING.put(view, key);
        Bitmap cached = options.skipMemoryCache ? null : CACHE.get(key);
        if (cached != null) {
            PENDING.remove(view);
            show(view, cached, options);
            return;
        }
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        } else {
            // Without a placeholder the view is cleared, so a reused view does not show its
            // previous picture while loading.
            view.setImageDrawable(null);
        }
        if (source == null) {
            // With no source only the placeholder (or the blank view) is left, and nothing is
            // queued.
            PENDING.remove(view);
            return;
        }
        Context context = view.getContext().getApplicationContext();
        // The size is read now, on the main thread; it is 0 for a view not yet laid out, which
        // decode turns into 1080.
        int width = view.getWidth();
        int height = view.getHeight();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(context, source, options.frameTime, width, height);
            MAIN.post(() -> {
                // The key is compared as a string, so two loads of the same source and options on
                // one view both pass, and either result may be shown.
                if (!key.equals(PENDING.get(view))) {
                    return;
                }
                PENDING.remove(view);
                // On failure the placeholder set earlier stays visible.
                if (bitmap == null) {
                    return;
                }
                if (!options.skipMemoryCache && options.cacheStrategy != CacheStrategy.NONE) {
                    CACHE.put(key, bitmap);
                }
                show(view, bitmap, options);
            });
        });
    }

    private static void show(ImageView view, Bitmap bitmap, ImageOptions options) {
        if (options.cornerRadius > 0) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            drawable.setCornerRadius(options.cornerRadius);
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Decodes the picture, scaled down by powers of two while it stays at least the view's size
     * (or 1080 px when the view is not laid out yet). Returns null when it cannot be read.
     */
    static Bitmap decode(Context context, Object source, Long frameTime, int width, int height) {
        // Only a non-Uri source is turned into text; load never passes a null source here.
        String text = source instanceof Uri ? null : source.toString();
        Uri uri = source instanceof Uri ? (Uri) source
                : text.contains(":") && !text.startsWith("/") ? Uri.parse(text) : null;
        Bitmap bitmap = null;
        try {
            byte[] data = read(context, uri, text);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This first pass reads only the header to learn the size without allocating pixels.
            // outWidth is not positive when the bytes are not a decodable image, such as a video
            // file.
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            if (bounds.outWidth > 0) {
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight,
                        width > 0 ? width : 1080, height > 0 ? height : 1080);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
        if (bitmap == null && frameTime != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The data source is chosen the same way read picks its stream: a plain path, an
                // http(s) URL, or a content resolver Uri.
                if (uri == null) {
                    retriever.setDataSource(text);
                } else if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                    retriever.setDataSource(uri.toString(), new HashMap<>());
                } else {
                    retriever.setDataSource(context, uri);
                }
                // With no option given, the retriever returns a sync frame near this time, in
                // microseconds.
                bitmap = retriever.getFrameAtTime(frameTime);
            } catch (Exception ignored) {
            } finally {
                try {
                    // Releasing in finally frees the retriever even when setting the source or
                    // grabbing the frame fails.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Doubles the sample while both halved sides still reach the request. For example, 4000x3000
     * for 1080x1080: 2000x1500 fits, so the sample becomes 2; 1000 is below 1080, so the result is
     * 2.
     */
    static int sampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int sample = 1;
        while (outWidth / (sample * 2) >= reqWidth && outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Reads the whole source into memory: a file path when uri is null, a URL stream for http(s),
     * or the content resolver for any other scheme.
     */
    private static byte[] read(Context context, Uri uri, String path) throws Exception {
        String scheme = uri == null ? null : uri.getScheme();
        try (InputStream in = uri == null ? new FileInputStream(path)
                : scheme != null && scheme.startsWith("http") ? new URL(uri.toString()).openStream()
                : context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
