/*
 * Stand-in for RxGalleryFinal's ImageLoaderType: which image library the gallery draws its
 * thumbnails with. There is no gallery here, so the choice changes nothing.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * The image library the gallery would draw with.
 */
public enum ImageLoaderType {
    /** Fresco. */
    FRESCO
}
