/*
 * View contract with three result callbacks: VIP card info, an OrderInfoBean for a times card
 * payment, and a list of merchant beans. Results only flow into the implementing view, since none
 * of these returns anything.
 */
package com.bm.zebralife.interfaces.vipcard;

import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.vipcard.MerchantHaveVipCardBean;
import com.bm.zebralife.model.vipcard.VipCardInfosBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface TimesCardActivityView extends BaseView {

    void onVipCardInfoGet(VipCardInfosBean vipCardInfosBean);

    void onTimesCardPayInfoGet(OrderInfoBean orderInfoBean);

    void onHaveVipCardMerchantGet(List<MerchantHaveVipCardBean> merchantHaveVipCardBeans);
}
