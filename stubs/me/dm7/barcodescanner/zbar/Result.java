/*
 * Stand-in for the scan result of barcodescanner (me.dm7.barcodescanner:zbar, not served).
 */
package me.dm7.barcodescanner.zbar;

/**
 * A decoded code: its text and its format.
 */
public class Result {

    private String mContents;
    private BarcodeFormat mBarcodeFormat;

    public String getContents() {
        return mContents;
    }

    public void setContents(String contents) {
        mContents = contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormat format) {
        mBarcodeFormat = format;
    }
}
