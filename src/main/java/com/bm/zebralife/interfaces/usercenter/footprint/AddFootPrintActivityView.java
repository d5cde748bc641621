/*
 * Callbacks for adding a footprint after a chat or date: success, or a failed check.
 */
package com.bm.zebralife.interfaces.usercenter.footprint;

import com.corelibs.base.BaseView;

/**
 * 用户通过聊天或约会异业足迹
 */

public interface AddFootPrintActivityView extends BaseView {
    void onFootPrintAddSuccess();

    void onCheckFailure();
}
