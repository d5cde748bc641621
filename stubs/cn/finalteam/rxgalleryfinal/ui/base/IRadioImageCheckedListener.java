/*
 * Stand-in for RxGalleryFinal's IRadioImageCheckedListener: told the result of cropping a picked
 * image (a pick is answered through RxGalleryFinal.pick).
 */
package cn.finalteam.rxgalleryfinal.ui.base;

/**
 * Receiver of a crop's result.
 */
public interface IRadioImageCheckedListener {

    /**
     * The picked image was cropped.
     *
     * @param t the cropped image (its file)
     */
    void cropAfter(Object t);

    /**
     * @return true to close the gallery after the crop, false to keep it open
     */
    boolean isActivityFinish();
}
