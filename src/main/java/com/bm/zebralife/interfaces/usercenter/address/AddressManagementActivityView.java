/*
 * Address list screen callbacks: one delivers the address list, and the others signal that a
 * delete, a default change, or an add or update finished.
 */
package com.bm.zebralife.interfaces.usercenter.address;

import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：收货地址管理界面View接口
public interface AddressManagementActivityView extends BaseView {
    void onAddressListGet(List<MyReceiveAddressTrueBean> addressList);

    void onAddressDeleteSuccess();

    void onAddressSetDefaultSuccess();

    void onAddressAddOrUpdateSuccess();
}
