/*
 * Holds a keyword, circle type id and coupon type id as search filters.
 */
package com.bm.zebralife.bean;

public class CommercialConditionBean {
	public String keyWord;
	public String circleTypeId;
	public String couponTypeId;
	/**
	 * Resets all three filters to empty strings, not null.
	 */
	public void clear(){
		this.keyWord = "";
		this.circleTypeId = "";
		this.couponTypeId = "";
	}
}
