/*
 * Holds the payment fields returned for a committed order, plus the order group number and the
 * total price as a double.
 */
package com.bm.zebralife.bean;

/**
 * 订单数据
 * */
public class CommitOrderReturn {
	public String appid;
	public String mch_id;
	public String nonce_str;
	public String prepay_id;
	public String result_code;
	public String return_code;
	public String return_msg;
	public String sign;
	public String trade_type;
	public String orderNumbers;		//所属组号
	public double payTotalPrice;	
}
