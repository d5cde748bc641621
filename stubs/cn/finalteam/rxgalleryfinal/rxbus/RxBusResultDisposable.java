/*
 * Stand-in for RxGalleryFinal's RxBusResultDisposable: the receiver of a gallery result event.
 * There is no gallery here; an event comes when the gallery is answered through
 * RxGalleryFinal.pick.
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
     * Hands one event from the bus to onEvent; a failure of onEvent is logged.
     */
    public void onNext(T event) {
        try {
            onEvent(event);
        } catch (Exception e) {
            android.util.Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }

    /**
     * Called once no more events will come.
     */
    public void onComplete() {
    }
}
