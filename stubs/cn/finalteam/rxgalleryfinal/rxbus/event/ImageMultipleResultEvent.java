/*
 * Stand-in for RxGalleryFinal's ImageMultipleResultEvent: the event of the images picked in the
 * gallery's multiple-choice mode, made when the gallery is answered through RxGalleryFinal.pick.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

/**
 * The images picked in multiple-choice mode.
 */
public class ImageMultipleResultEvent {

    private final List<MediaBean> mResult;

    /**
     * @param result the picked images, in the order they were picked
     */
    public ImageMultipleResultEvent(List<MediaBean> result) {
        mResult = result;
    }

    /**
     * @return the picked images, in the order they were picked
     */
    public List<MediaBean> getResult() {
        return mResult;
    }
}
