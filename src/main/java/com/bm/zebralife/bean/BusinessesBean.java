/*
 * Groups a business and one of its shops with contact phones, service dates and times, a product
 * price, two freight amounts and the list of cart products under them. It is Serializable with a
 * fixed version id.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页附近商户类
 */
public class BusinessesBean implements Serializable{

	private static final long serialVersionUID = 12413L;
	public String businessName;
	public String image;
	public int businessId;
	public String contactPhone;
	public String businessShopName;
	public String businessShopAddress;
	public String serviceStartTime;
	public String serviceEndTime;
	public String businessShopServiceDate;
	public String businessShopContactPhone;
	public double businessProductPrice;
	public double freight;
	public double businessFreight;
	/**
	 * Each element is a ZebraShoppCarProductBean, so this bean holds a whole group of cart lines,
	 * not a single product.
	 */
	public List<ZebraShoppCarProductBean> products;
	/**
	 * Prints only the business fields, product price, freight and products, with each product
	 * shown by its own toString. The shop fields, service times and businessFreight are left out.
	 */
	@Override
	public String toString() {
		return "BusinessesBean [businessName=" + businessName + ", image="
				+ image + ", businessId=" + businessId + ", contactPhone="
				+ contactPhone + ", businessProductPrice="
				+ businessProductPrice + ", freight=" + freight + ", products="
				+ products + "]";
	}
	
	
}
