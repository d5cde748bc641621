/*
 * Address form callbacks: an update passes back a BaseData result, while an add reports success
 * with no data.
 */
package com.bm.zebralife.interfaces.usercenter.address;

import com.bm.zebralife.model.base.BaseData;
import com.corelibs.base.BaseView;

// 文件描述：收货地址添加或者编辑View接口
public interface AddOrUpdateAddressActivityView extends BaseView {
    void onReceiveAddressUpdateSuccess(BaseData baseData);

    void onReceiveAddressAddSuccess();
}
