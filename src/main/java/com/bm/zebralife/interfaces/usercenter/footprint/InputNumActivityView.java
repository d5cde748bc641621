/*
 * Callbacks for the QR code input screen: footprint added, or a failed check.
 */
package com.bm.zebralife.interfaces.usercenter.footprint;

import com.corelibs.base.BaseView;

/**
 * 二维码解析
 */

public interface InputNumActivityView extends BaseView {
    void onFootPrintAddSuccess();
    void onCheckFailure();
}
