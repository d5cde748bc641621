/*
 * Stand-in for RxGalleryFinal's ImageRadioResultEvent: the event of one image picked in the
 * gallery. There is no gallery here, so none is ever made.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

/**
 * One image picked in single-choice mode; its callers read nothing from it.
 */
public class ImageRadioResultEvent {
}
