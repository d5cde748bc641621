/*
 * View contract for the QR scan screen, with one success and one failure callback, neither taking
 * arguments.
 */
package com.bm.zebralife.interfaces.coupon;

import com.corelibs.base.BaseView;

/**
 * 二维码扫描页面
 */

public interface ScanQRCodeActivityView extends BaseView {

    void onFootPrintAddSuccess();

    void onCheckFailure();
}
