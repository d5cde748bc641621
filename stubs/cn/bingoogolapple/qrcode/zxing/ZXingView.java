/*
 * Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.zxing.ZXingView): the ZXing-decoding
 * scanning view; no camera here (see QRCodeView).
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The scanning view that decodes with ZXing.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
