/*
 * Holds the filters for a coupon search: keyword, circle type, coupon type, business and a price
 * range, all kept as strings.
 */
package com.bm.zebralife.bean;

public class CouponSearchBean {
	public String keyWord;
	public String circleTypeId;
	public String couponTypeId;
	public String businessId;
	/**
	 * The price bounds are strings, so numeric comparison needs parsing first.
	 */
	public String startPrice;
	public String endPrice;
	@Override
	public String toString() {
		return "CouponSearchBean [keyWord=" + keyWord + ", circleTypeId="
				+ circleTypeId + ", couponTypeId=" + couponTypeId
				+ ", businessId=" + businessId + ", startPrice=" + startPrice
				+ ", endPrice=" + endPrice + "]";
	}
	/**
	 * Sets all six filters to empty strings rather than null, so fields read after a reset never
	 * hold null.
	 */
	public void clear(){
		this.keyWord = "";
		this.circleTypeId="";
		this.couponTypeId="";
		this.businessId="";
		this.startPrice="";
		this.endPrice="";
	}
	
}
