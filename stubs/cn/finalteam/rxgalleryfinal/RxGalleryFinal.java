/*
 * Stand-in for RxGalleryFinal's RxGalleryFinal (the fluent builder of a gallery picker): there is
 * no gallery here, so opening it shows nothing and no image is ever picked.
 */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

/**
 * Builder of one gallery request: with no gallery nothing is picked, so the settings change
 * nothing and the receiver is never called.
 */
public class RxGalleryFinal {

    private static final String TAG = "RxGalleryFinal";

    private RxGalleryFinal() {
    }

    /**
     * Starts a gallery request from a context.
     */
    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal();
    }

    /**
     * Asks for images (rather than videos).
     */
    public RxGalleryFinal image() {
        return this;
    }

    /**
     * Asks for several images at once.
     */
    public RxGalleryFinal multiple() {
        return this;
    }

    /**
     * Sets how many images may be picked at most.
     */
    public RxGalleryFinal maxSize(int maxSize) {
        return this;
    }

    /**
     * Sets the image library the gallery draws with.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    /**
     * Sets who is told the picked images; with no gallery it is never told.
     */
    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> receiver) {
        return this;
    }

    /**
     * Would open the gallery; there is no gallery, so nothing opens.
     */
    public void openGallery() {
        Log.i(TAG, "no gallery here: nothing to pick");
    }
}
