/*
 * Payment data for one order: numbers, a double total and a timestamp string, then an Alipay group
 * (aliPayInfo, signString) and a group of fields named after WeChat Pay parameters.
 */
package com.bm.zebralife.model;

public class PayOrderInfoTrueBean {

    public String orderNumbers;
    public double payTotalPrice;
    /**
     * 时间戳
     */
    public String timestamp;
    public String aliPayInfo;
    public String signString;

    public String appid;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String noncestr;
    public String trade_type;
    public String return_code;
    public String result_code;
    public String return_msg;
}
