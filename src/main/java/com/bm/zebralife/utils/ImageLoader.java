/*
 * Keeps one process-wide loader whose fixed thread pool decodes image files and whose byte-weighed
 * LRU cache holds the results. loadImage tags the view with the path, answers from the cache or
 * queues a decode, and posts the bitmap back to the main thread, where the tag decides whether the
 * view still wants it. The queue order is set once, by the first getInstance call.
 */
package com.bm.zebralife.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads local image files into image views off the main thread: each file is decoded at about
 * the size of its view and kept in a memory cache. One shared instance serves the whole app.
 */
public class ImageLoader {

    /**
     * The order waiting images are loaded in.
     */
    public enum Type {
        /** The earliest requested first. */
        FIFO,
        /** The latest requested first (what is on screen now). */
        LIFO
    }

    private static ImageLoader sInstance;

    private final LruCache<String, Bitmap> mCache;
    private final ThreadPoolExecutor mPool;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        // An eighth of the heap limit in bytes, capped to int range; for example a 256 MB limit
        // gives a 32 MB cache.
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        BlockingQueue<Runnable> queue;
        if (type == Type.LIFO) {
            // New tasks go to the head, which the workers take from.
            queue = new LinkedBlockingDeque<Runnable>() {
                @Override
                public boolean offer(Runnable runnable) {
                    // ThreadPoolExecutor queues a task through offer once all its threads are
                    // busy, so overriding offer alone is enough.
                    return offerFirst(runnable);
                }
            };
        } else {
            queue = new LinkedBlockingDeque<>();
        }
        // Core and maximum sizes are equal, so the pool keeps exactly this many threads; a zero or
        // negative count becomes one.
        int threads = Math.max(1, threadCount);
        mPool = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Daemon threads, so a waiting load never keeps the process alive.
                Thread thread = new Thread(runnable, "ImageLoader");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Returns the shared loader, made on the first call with that call's settings (later calls'
     * settings are not used).
     *
     * @param threadCount how many images are decoded at once
     * @param type        the order waiting images are loaded in
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (sInstance == null) {
            sInstance = new ImageLoader(threadCount, type);
        }
        return sInstance;
    }

    /**
     * Shows the image file in the view: at once when cached, else after it is decoded. A view
     * that is given another path before then keeps the later one.
     *
     * @param path      the image file's path
     * @param imageView the view to show it in
     */
    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set first, even when the path is null, so a decode still running for an older
        // path sees the mismatch and is dropped.
        imageView.setTag(path);
        Bitmap cached = path == null ? null : mCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clears the old picture so a reused view does not show another item's image while this
        // one loads.
        imageView.setImageDrawable(null);
        if (path == null) {
            return;
        }
        // Measured here on the calling thread, before the task is queued.
        final int[] size = targetSize(imageView);
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, size[0], size[1]);
                if (bitmap == null) {
                    return;
                }
                // Cached before the view check, so a bitmap for a view that has moved on is still
                // kept for the next request of that path.
                mCache.put(path, bitmap);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread; the tag compare keeps a recycled list view from
                        // showing a stale image.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * The size to decode for the view: its laid-out size, else its layout size, else the screen's.
     */
    private static int[] targetSize(ImageView imageView) {
        int screen = imageView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = imageView.getWidth();
        // Layout sizes such as match_parent and wrap_content are negative, so they too fall
        // through to the screen width; the height also falls back to the screen width, not its
        // height.
        if (width <= 0 && lp != null) width = lp.width;
        if (width <= 0) width = screen;
        int height = imageView.getHeight();
        if (height <= 0 && lp != null) height = lp.height;
        if (height <= 0) height = screen;
        return new int[]{width, height};
    }

    /**
     * Decodes the file shrunk by a power of two to no less than the wanted size; null if it is
     * not an image.
     */
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds pass fills only outWidth and outHeight; non-positive values mean the file is
        // not a readable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while halving again still meets both targets. Example: a 4000 by 3000
        // file for a 1000 by 750 view stops at 4 and decodes 1000 by 750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
