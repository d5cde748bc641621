/*
 * Holds one coupon item with its price, id, name, image, business id and status, and is
 * Serializable.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * 首页优惠信息类
 */
public class HomePageConponBean implements Serializable{
	private static final long serialVersionUID = 55324231L;
	public String imageUrl;
	public float price;
	public int couponId;
	public String couponName;
	public int businessId;
	public int status;
	/**
	 * Prints price, id, name and image only. businessId and status are not shown.
	 */
	@Override
	public String toString() {
		return "HomePageConponBean [price=" + price + ", couponId=" + couponId
				+ ", couponName=" + couponName + ", imageUrl=" + imageUrl +  "]";
	}
	/**
	 * Leaves businessId and status at 0.
	 */
	public HomePageConponBean(float price, int couponId, String couponName,
			String imageUrl) {
		super();
		this.price = price;
		this.couponId = couponId;
		this.couponName = couponName;
		this.imageUrl = imageUrl;
	}
	
	
}
