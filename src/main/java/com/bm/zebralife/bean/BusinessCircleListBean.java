/*
 * Pairs a circle type with a coupon type, each as an id and a name, and tags the pair with an int
 * money type.
 */
package com.bm.zebralife.bean;

public class BusinessCircleListBean {
	public int circleTypeId;
	public int couponTypeId;
	public String circleTypeName;
	public String couponTypeName;
	public int moneyType;
	/**
	 * Sets only moneyType. Both ids stay 0 and both names stay null.
	 */
	public BusinessCircleListBean(int moneyType) {
		super();
		this.moneyType = moneyType;
	}
	public BusinessCircleListBean(int circleTypeId, int couponTypeId,
			String circleTypeName, String couponTypeName, int moneyType) {
		super();
		this.circleTypeId = circleTypeId;
		this.couponTypeId = couponTypeId;
		this.circleTypeName = circleTypeName;
		this.couponTypeName = couponTypeName;
		this.moneyType = moneyType;
	}
	
}
