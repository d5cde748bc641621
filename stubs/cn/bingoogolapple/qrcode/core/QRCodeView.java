/*
 * Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core.QRCodeView): a scanning view.
 * There is no camera here: starting the scan reports to the delegate that the camera could not be
 * opened, and no code is ever read.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A camera preview that reads QR codes; here a plain, empty view.
 */
public abstract class QRCodeView extends FrameLayout {

    /**
     * Told about a read code or a camera that would not open.
     */
    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Does nothing in this stub; in BGAQRCode-Android it opens the camera and starts the preview.
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void showScanRect() {
    }

    /**
     * Starts reading codes: with no camera the delegate hears that the camera did not open.
     */
    public void startSpot() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void onDestroy() {
        mDelegate = null;
    }
}
