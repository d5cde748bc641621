/*
 * Holds a business's name, image, id and introduction together with its list of coupons.
 */
package com.bm.zebralife.bean;

import java.util.List;

/**
 * 商家详情界面类
 */
public class BusinessesDetailsBean {
	public String businessName;
	public String image;
	public int businessId;
	public String introduction;
	public List<HomePageConponBean> coupons;
	/**
	 * The coupon list is not included in the printed text.
	 */
	@Override
	public String toString() {
		return "BusinessesBean [businessName=" + businessName + ", image="
				+ image + ", businessId=" + businessId + "introduction="
				+ introduction + "]";
	}
	
}
