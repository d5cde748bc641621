/*
 * View contract for choosing a payment method; results arrive as an int status, order pay info, an
 * int time value, or success calls that take no arguments.
 */
package com.bm.zebralife.interfaces.pay;

import com.bm.zebralife.model.PayOrderInfoTrueBean;
import com.corelibs.base.BaseView;

/**
 * 选择支付方式页面View
 */

public interface PayWayChoiceActivityView extends BaseView {

    void showPayResult(int status);

    void onOrderPayInfoGet(PayOrderInfoTrueBean bean);

    void onPayTestSuccess();

    void onTimesCardInfoGetSuccess(int time);

    void onCampaignCardPaySuccess();

}
