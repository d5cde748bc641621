/*
 * Stand-in for the ZBar scanner view of barcodescanner (me.dm7.barcodescanner:zbar, not served):
 * there is no camera here, so the view shows nothing and never scans; a result reaches the
 * handler only when someone hands one to it, as the library's decoder would.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

/**
 * An empty scanner view that keeps its settings and its result handler.
 */
public class ZBarScannerView extends FrameLayout {

    /**
     * Receives a decoded code.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private List<BarcodeFormat> mFormats;
    private boolean mCameraStarted;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
    }

    /**
     * No camera here: only remembers that scanning was asked for.
     */
    public void startCamera(int cameraId) {
        mCameraStarted = true;
    }

    public void stopCamera() {
        mCameraStarted = false;
    }

    /**
     * This and setAutoFocus do nothing here. The library's view turns the camera's torch and
     * autofocus on or off.
     */
    public void setFlash(boolean flash) {
    }

    public void setAutoFocus(boolean autoFocus) {
    }
}
