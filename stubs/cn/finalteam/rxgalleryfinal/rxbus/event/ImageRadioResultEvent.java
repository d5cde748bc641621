/*
 * Stand-in for RxGalleryFinal's ImageRadioResultEvent: the event of one image picked in the
 * gallery without crop, made when the gallery is answered through RxGalleryFinal.pick.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

/**
 * One image picked in single-choice mode; its callers read nothing from it.
 */
public class ImageRadioResultEvent {
}
