/*
 * Stand-in for the code formats of barcodescanner (me.dm7.barcodescanner:zbar, not served).
 */
package me.dm7.barcodescanner.zbar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A code format by its ZBar id and name.
 */
public class BarcodeFormat {

    public static final BarcodeFormat EAN13 = new BarcodeFormat(13, "EAN13");
    public static final BarcodeFormat CODE128 = new BarcodeFormat(128, "CODE128");
    public static final BarcodeFormat QRCODE = new BarcodeFormat(64, "QRCODE");

    /**
     * Only three formats are here. The library's list holds every ZBar symbology, such as EAN8,
     * UPCA and PDF417.
     */
    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(EAN13, CODE128, QRCODE));

    private final int mId;
    private final String mName;

    public BarcodeFormat(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
