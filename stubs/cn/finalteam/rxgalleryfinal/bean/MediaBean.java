/*
 * Stand-in for RxGalleryFinal's MediaBean: one media file of the gallery.
 */
package cn.finalteam.rxgalleryfinal.bean;

/**
 * One picked image, named by its file.
 */
public class MediaBean {

    private final String mOriginalPath;

    /**
     * @param originalPath the path of the image's original file
     */
    public MediaBean(String originalPath) {
        mOriginalPath = originalPath;
    }

    /**
     * @return the path of the image's original file
     */
    public String getOriginalPath() {
        return mOriginalPath;
    }
}
