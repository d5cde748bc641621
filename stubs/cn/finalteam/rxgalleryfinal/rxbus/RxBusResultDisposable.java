/*
 * Stand-in for RxGalleryFinal's RxBusResultDisposable: the receiver of a gallery result event.
 * There is no gallery here, so no event is ever delivered.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

/**
 * Receives the gallery's result events of one type.
 *
 * @param <T> the event type
 */
public abstract class RxBusResultDisposable<T> {

    /**
     * Called with each result event.
     */
    protected abstract void onEvent(T event) throws Exception;

    /**
     * Called once no more events will come.
     */
    public void onComplete() {
    }
}
