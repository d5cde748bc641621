/*
 * Single callback that signals the shipping details were added successfully.
 */
package com.bm.zebralife.interfaces.usercenter.myorder;

import com.corelibs.base.BaseView;

// 文件描述：发货View层接口
public interface AddTransportInfoActivityView extends BaseView {
    void onTransportInfoAddSuccess();
}
