/*
 * View contract on BaseView for order submission, with three callbacks: a selected
 * MyReceiveAddressTrueBean, an OrderInfoBean with payment info, and the int id of a deleted
 * address.
 */
package com.bm.zebralife.interfaces.shop;

import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.OrderInfoBean;
import com.corelibs.base.BaseView;

public interface SubmitOrderActivityView extends BaseView {

    void onExpressAddressSelected(MyReceiveAddressTrueBean addressBean);

    void onOrderPayInfoGetSuccess(OrderInfoBean orderInfoBean);

    void onExpressAddressDeleted(int id);
}
