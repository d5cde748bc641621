/*
 * Stand-in for RxGalleryFinal's RxGalleryFinal (the fluent builder of a gallery picker): there is
 * no gallery here, so opening it shows nothing; whoever plays the picker (a test) answers by
 * posting an ImageMultipleResultEvent on the library's RxBus, as the real picker does.
 */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import rx.functions.Action1;

/**
 * Builder of one gallery request: with no gallery the settings change nothing; the receiver hears
 * the first ImageMultipleResultEvent posted on the library's RxBus after the gallery was opened.
 */
public class RxGalleryFinal {

    private static final String TAG = "RxGalleryFinal";

    private RxBusResultDisposable<ImageMultipleResultEvent> mReceiver;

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
     * Sets who is told the picked images.
     */
    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> receiver) {
        mReceiver = receiver;
        return this;
    }

    /**
     * Would open the gallery; there is no gallery, so nothing opens, and the receiver waits for
     * the picker's answer on the bus.
     */
    public void openGallery() {
        Log.i(TAG, "no gallery here: waiting for a picked result on the bus");
        final RxBusResultDisposable<ImageMultipleResultEvent> receiver = mReceiver;
        if (receiver == null) {
            return;
        }
        RxBus.getDefault().toObservable(ImageMultipleResultEvent.class).first()
                .subscribe(new Action1<ImageMultipleResultEvent>() {
                    @Override
                    public void call(ImageMultipleResultEvent event) {
                        receiver.onNext(event);
                        receiver.onComplete();
                    }
                });
    }
}
