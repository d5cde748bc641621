/*
 * Wraps Glide request chains behind one lazily made singleton. Every load method first checks that
 * the context can still host a load, then builds a request for the url with its own mix of
 * cropping, placeholders, disk caching and fade. The round-portrait load decodes to a bitmap so
 * the nested transformation can crop it to a circle.
 */
package com.bm.zebralife.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads network images into image views through Glide; one shared instance serves the whole app.
 */
public class GlideUtils {

    private static GlideUtils sInstance;

    private GlideUtils() {
    }

    /**
     * Synchronized so that concurrent first calls still make only one instance.
     */
    public static synchronized GlideUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GlideUtils();
        }
        return sInstance;
    }

    /**
     * Loads the image as it is, fading it in.
     */
    public void load(Context context, String url, ImageView imageView) {
        // A skipped load leaves the view as it was, with no placeholder set.
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    /**
     * Loads the image as it is, showing the given resource while loading and when loading fails.
     */
    public void load(Context context, String url, ImageView imageView, int placeHolderResId) {
        if (!canLoad(context)) {
            return;
        }
        // The same resource serves as placeholder and error image, so a failed load looks like one
        // still loading.
        Glide.with(context).load(url).placeholder(placeHolderResId).error(placeHolderResId)
                .crossFade().into(imageView);
    }

    /**
     * Loads a picture cropped to fill the view, fading it in.
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
    }

    /**
     * Loads a picture cropped to fill the view with no fade, for views (such as rounded image
     * views) that cannot draw Glide's transition drawable.
     */
    public void loadImageWithOutAnimate(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().dontAnimate().into(imageView);
    }

    /**
     * Loads a list item picture: no fade, so recycled rows do not flash, and the source kept in the
     * disk cache for quick scrolling.
     */
    public void loadListIcon(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // ALL keeps both the downloaded source and the resized result on disk, so a row scrolled
        // back into view is served without fetching again.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .into(imageView);
    }

    /**
     * As {@link #loadListIcon(Context, String, ImageView)}, showing the given resource while
     * loading and when loading fails.
     */
    public void loadListIcon(Context context, String url, ImageView imageView, int placeHolderResId) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResId).error(placeHolderResId).dontAnimate().into(imageView);
    }

    /**
     * Loads a user portrait cut to a circle, with the default portrait while loading and on
     * failure. No fade, so circle image views can draw it.
     */
    public void loadUserRoundImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // asBitmap is needed because the transformation works on bitmaps rather than drawables.
        Glide.with(context).load(url).asBitmap().transform(new CircleTransform(context))
                .placeholder(R.drawable.user_center_icon).error(R.drawable.user_center_icon)
                .dontAnimate().into(imageView);
    }

    /**
     * Glide refuses to start a load for a destroyed activity, so such loads are skipped.
     */
    private boolean canLoad(Context context) {
        // A null context has nothing to load into.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Only activities are checked; any other context, such as the application, always
            // passes.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Crops the centre square of the bitmap and cuts it to a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Centre crop to a square: a 300 by 200 bitmap gives size 200, x 50 and y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // A pooled bitmap is reused when one of that size is free, else a new one is made; the
            // output is size by size whatever size the view asked for.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the square from the result's origin, so the circle drawn next is
            // filled with the square's matching pixels.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Example: size 200 gives a circle centred at (100, 100) with radius 100, touching all
            // four sides.
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached transformed results by this id, so it must stay unique and change
            // whenever the drawing changes.
            return "com.bm.zebralife.utils.GlideUtils.CircleTransform";
        }
    }
}
