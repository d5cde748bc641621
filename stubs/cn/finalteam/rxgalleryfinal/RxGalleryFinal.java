/*
 * Stand-in for RxGalleryFinal's RxGalleryFinal (the fluent builder of a gallery picker): there is
 * no gallery here, so opening it shows nothing and keeps its receiver; whoever plays the gallery
 * (a test) answers with image files through RxGalleryFinal.pick, and the receiver hears them as
 * the library's events.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder of one gallery request: opening it keeps the request until the gallery is answered by
 * {@link #pick}.
 */
public class RxGalleryFinal {

    private static final String TAG = "RxGalleryFinal";

    /** The gallery opened last and not answered yet, or null. */
    private static RxGalleryFinal sOpened;

    private final Context mContext;
    private boolean mMultiple;
    private int mMaxSize;
    /** Whether a single pick is cropped (set by RxGalleryFinalApi.setCrop). */
    boolean mCrop;
    private RxBusResultDisposable mReceiver;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    /**
     * Starts a gallery request from a context.
     */
    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /**
     * Asks for images (rather than videos).
     */
    public RxGalleryFinal image() {
        // image() records nothing in this stub, unlike RxGalleryFinal, which sets the request to
        // pick images rather than videos.
        return this;
    }

    /**
     * Asks for several images at once.
     */
    public RxGalleryFinal multiple() {
        mMultiple = true;
        return this;
    }

    /**
     * Sets how many images may be picked at most.
     */
    public RxGalleryFinal maxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    /**
     * Sets the image library the gallery draws with.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        // The loader type is ignored in this stub, unlike RxGalleryFinal, which keeps it in its
        // configuration to draw the gallery's thumbnails.
        return this;
    }

    /**
     * Sets who is told the picked images.
     */
    public RxGalleryFinal subscribe(RxBusResultDisposable<?> receiver) {
        // The receiver is only kept in this stub and is called straight from pick, unlike
        // RxGalleryFinal, where the receiver hears the result through the library's RxBus.
        mReceiver = receiver;
        return this;
    }

    /**
     * Opens the gallery; there is no gallery, so nothing shows, and the request waits for
     * {@link #pick}.
     */
    public void openGallery() {
        Log.i(TAG, "no gallery here: waiting for a pick");
        sOpened = this;
    }

    /**
     * Answers the gallery opened last as if these image files were picked in it (played by a
     * test). A multiple pick tells its receiver an ImageMultipleResultEvent of at most maxSize
     * files; a single pick to crop is cropped with uCrop and the crop is told to the listener of
     * RxGalleryFinalApi.onCropImageResult; another single pick tells an ImageRadioResultEvent.
     */
    @SuppressWarnings("unchecked")
    public static void pick(File... files) {
        RxGalleryFinal gallery = sOpened;
        sOpened = null;
        if (!gallery.mMultiple && gallery.mCrop) {
            RxGalleryFinalApi.cropScannerForResult((Activity) gallery.mContext,
                    RxGalleryFinalApi.getImgSaveRxCropDirByStr(), files[0].getPath());
            return;
        }
        Object event = new ImageRadioResultEvent();
        if (gallery.mMultiple) {
            List<MediaBean> picked = new ArrayList<>();
            for (int i = 0; i < files.length && i < gallery.mMaxSize; i++) {
                picked.add(new MediaBean(files[i].getPath()));
            }
            event = new ImageMultipleResultEvent(picked);
        }
        gallery.mReceiver.onNext(event);
        gallery.mReceiver.onComplete();
    }
}
